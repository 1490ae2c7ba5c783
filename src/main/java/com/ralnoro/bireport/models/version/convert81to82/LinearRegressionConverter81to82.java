/*
 * Updates linear regression analyses in a report to 8.2, using fit-model helpers inherited from
 * BaseFitModelConverter and the report and name factory fields set by the constructor.
 * convertLinearRegression gathers the composite visuals and asks for the procedural-query-to-graph
 * maps tied to the "linearRegressionContainer" DynVar. It then dispatches each query by type. A
 * linearRegression query gets fit-model, step and visual element updates; an influence query gets
 * five relational data items; an assessment query gets synthetic item purposes, graph properties
 * and tables. Query types other than these three are ignored.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.version.util.ConversionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LinearRegressionConverter81to82 extends BaseFitModelConverter {

    /**
     * Fills the inherited report and factory fields that the base-class helpers read.
     */
    public LinearRegressionConverter81to82(SASReport report, UniqueNameFactory factory){
        this.report = report;
        this.factory = factory;
    }

    /**
     *  Does any necessary update to the data analytic/graph blocks for a linear regression procedure.
     */
    public void convertLinearRegression() {
        List<CompositeVisual> compositeVisualList = getCompositeVisualList(report);

        if (compositeVisualList != null) {
            String dynvarName = "linearRegressionContainer";
            // Each map pairs procedural queries with graphs; for a linearRegression query, the
            // whole map rather than a single graph is passed on, for the selected-statistic
            // update.
            List<Map<ProceduralQuery, Graph>> linRegAnalyticProcsAndGraphs = getFitModelAnalyticProcsAndGraphs(compositeVisualList, dynvarName);
            for (Map<ProceduralQuery, Graph> procsAndGraphs : linRegAnalyticProcsAndGraphs) {
                procsAndGraphs.forEach((procQuery, graph) -> {
                    // Each entry is handled on its own according to its query type; a null type
                    // would make the String switch throw a NullPointerException.
                    switch (procQuery.getType()) {
                        case "linearRegression":
                            updateLinearRegression(procQuery, procsAndGraphs);
                            break;
                        case "influence":
                            updateInfluence(procQuery);
                            break;
                        case "assessment":
                            updateAssessment(procQuery, graph);
                            break;
                        default:
                            break;
                    }
                });
            }
        }
    }

    private void updateLinearRegression(ProceduralQuery procQuery, Map<ProceduralQuery, Graph> procsAndGraphs) {
        if (procQuery != null) {
            updateFitModel(procQuery);
            updateSteps(procQuery, 0.01);
            updateLinearRegressionVisualElements(procQuery, procsAndGraphs);
        }
    }

    private void updateLinearRegressionVisualElements(ProceduralQuery procQuery, Map<ProceduralQuery,
                                                      Graph> procsAndGraphs) {
        // Tables are only updated when the query's useVariableSelection argument is true, while
        // the selected-statistic property below is updated either way.
        if (usesVariableSelection(procQuery)) {
            // update tables
            VisualElements visualElements = report.getVisualElements();
            List<VisualElement> visualElementList = visualElements.getVisualElementList();
            // An empty visual element list causes the report's VisualElements to be set to null
            // instead of updating tables.
            if (visualElementList.isEmpty()) {
                report.setVisualElements(null);
            } else {
                updateLinearRegressionTables(procQuery, visualElementList);
            }
        }
        updateSelectedStatisticEditorProperty(procQuery, procsAndGraphs);
    }

    private boolean usesVariableSelection(ProceduralQuery procQuery) {
        boolean usesVariableSelection = false;
        // A missing argument counts as false; when present, its value is cast to BooleanValue.
        Argument argumentUseVariableSelection = ConversionHelper.findArgument(procQuery, "useVariableSelection");
        if (argumentUseVariableSelection != null) {
            BooleanValue usesVariableSelectionValue = (BooleanValue) argumentUseVariableSelection.getArgumentValue();
            usesVariableSelection = usesVariableSelectionValue.getValue();
        }
        return usesVariableSelection;
    }

    private void updateLinearRegressionTables(ProceduralQuery procQuery, List<VisualElement> visualElementList) {
        // LinkedHashMap keeps the two tables in insertion order: selectionInfo with 2 columns,
        // then selectionSummary with 8.
        Map<String, List<String>> newTableColumns = new LinkedHashMap<>();
        // selection info table
        newTableColumns.put("selectionInfo", Arrays.asList("description", "value"));
        // selection summary table
        newTableColumns.put("selectionSummary", Arrays.asList("control", "step", "effectEntered",
                "effectRemoved", "numberOfEffects", "significanceLevel", "optimalPValue", "sbc"));
        updateTables(procQuery, visualElementList, newTableColumns);
    }

    /**
     * Adds the relational data items for the influence columns.
     */
    private void updateInfluence(ProceduralQuery procQuery) {
        addRelationalDataItemForInfluence(procQuery, "predlin");
        addRelationalDataItemForInfluence(procQuery, "press");
        addRelationalDataItemForInfluence(procQuery, "resid");
        addRelationalDataItemForInfluence(procQuery, "student");
        addRelationalDataItemForInfluence(procQuery, "rstudent");
    }

    /**
     * Does any necessary update to the assessment analytic procedure and its graph.
     */

    private void updateAssessment(ProceduralQuery procQuery, Graph graph) {
        if (procQuery != null) {
            updateFitModelAssessment(procQuery);

            // Partition -> partition, value -> nothing
            List<String> primaryNewPurposes = Collections.singletonList("partition");
            List<String> primaryPurposesToRemove = Collections.singletonList("value");
            updateSyntheticItems(procQuery, "primary", primaryNewPurposes, primaryPurposesToRemove);

            // The list is wrapped in an ArrayList because Arrays.asList is fixed-size, and the
            // addAll below would throw UnsupportedOperationException on it.
            List<String> fitStatisticsNewPurposes = new ArrayList<>(Arrays.asList(
                    "misclassification",
                    "misclassificationLabel",
                    "validateMisclassification",
                    "validateMisclassificationLabel",
                    "eventLabel",
                    "eventString"
            ));
            // Without a partition, the list grows from these 6 purposes to 12; with a partition it
            // stays at 6, and the validatePrimary items are updated below instead.
            if (!usesPartition(procQuery)) {
                // did not partition
                List<String> notAddedUnlessPartition = Arrays.asList(
                        "validateAse",
                        "validateAseLabel",
                        "countUsedValidate",
                        "countUnusedValidate",
                        "countUsedTrain",
                        "countUnusedTrain"
                );
                fitStatisticsNewPurposes.addAll(notAddedUnlessPartition);
            }
            // No list of purposes to remove is given here, unlike the primary and validatePrimary
            // calls.
            updateSyntheticItems(procQuery, "fitStatistics",
                    fitStatisticsNewPurposes, null);

            if (usesPartition(procQuery)) {
                // Partition -> partition, value -> nothing
                List<String> validatePrimaryNewPurposes = Collections.singletonList("partition");
                List<String> validatePrimaryPurposeToRemove = Collections.singletonList("value");
                updateSyntheticItems(procQuery, "validatePrimary",
                        validatePrimaryNewPurposes, validatePrimaryPurposeToRemove);
            }
            updateAssessmentVisualElements(procQuery, graph);
        }
    }

    private void updateAssessmentVisualElements(ProceduralQuery procQuery, Graph graph) {
        VisualElements visualElements = report.getVisualElements();
        List<VisualElement> visualElementList = visualElements.getVisualElementList();
        // As in the regression path, an empty list causes the report's VisualElements to be set to
        // null; otherwise the graph's properties are updated before the tables.
        if (visualElementList.isEmpty()) {
            report.setVisualElements(null);
        } else {
            updateAssessmentProperties(graph);
            // update tables
            updateLinearAssessmentTables(procQuery, visualElementList);
        }
    }

}
