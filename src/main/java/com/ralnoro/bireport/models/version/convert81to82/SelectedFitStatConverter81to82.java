package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.List;
import java.util.stream.Collectors;

public class SelectedFitStatConverter81to82 {

    public static final String SELECTED_STATISTIC = "selectedStatistic";
    public static final String TRAINING = "training";
    public static final String VALIDATION = "validation";
    public static final String MISCLASSIFICATION = "misclassification";
    public static final String VALIDATE_MISCLASSIFICATION = "validateMisclassification";
    public static final String ASE = "ase";
    public static final String VALIDATE_ASE = "validateAse";

    private SASReport report = null;
    //The selectedStatistic property is moved from the assessment graph to its Text item.
    //In this converter I'll also add the same property to the primary graph.
    //For a report with data partitioned, the fix would be
    // - when the graph has an old property value "training", then
    //   - set "ase" on Text and graph if graph has a regression plot
    //   - set "misclassification" on Text and graph if graph has a classification plot
    //   else (when the graph does not have an old property value "training", then
    //   - set "validateAse" on Text and graph if graph has a regression plot
    //   - set "validateMisclassification" on Text and graph if graph has a classification plot

    public SelectedFitStatConverter81to82(SASReport report) {
        this.report = report;
    }

    public void fixupProperties(){

        // Every Graph in the report is visited; graphs whose type has no case are left unchanged.
        List<Graph> graphList = ReportElementVisitorUtils.getElementsByType(this.report, Graph.class).stream().map(elem -> (Graph) elem).collect(Collectors.toList());
        for (Graph graph : graphList){
            // there are 5 graph types which are processed here:
            //   liftAssessment, forestAssessment, gradientBoostingAssessment, nnetAssessment, supportVectorMachineAssessment
            processGraph(graph);
        }
    }


    private void processGraph(Graph graph){
        String graphType = graph.getGraphType();
        if (graphType != null){
            switch(graphType){
                case "liftAssessment":
                    fixupTreeAssessment(graph, true);
                    break;
                case "forestAssessment":
                case "gradientBoostingAssessment":
                    fixupTreeAssessment(graph, false);
                    break;
                case "nnetAssessment":
                case "supportVectorMachineAssessment":
                    fixupNnetAndSVMAssessment(graph);
                    break;
                default:
                    break;
            }
        }
    }

    private void fixupTreeAssessment(Graph graph, boolean useResponseBins){
        String newSelStatPropValue = null;
        boolean isResponseMeasure = isResponseMeasure(graph);
        boolean isPartitioned = isPartitioned(graph);
        boolean isSmallResponseBins = isSmallResponseBins(graph);

        EditorProperty selStatProp = VisualElementHelper.getEditorProperty(graph, SELECTED_STATISTIC);
        if (selStatProp == null){
            // the code here sets the default values for a selected stat
            if (!isResponseMeasure){
                if (!isPartitioned){
                    newSelStatPropValue = MISCLASSIFICATION;
                } else {
                    newSelStatPropValue = VALIDATE_MISCLASSIFICATION;
                }
            } else {
                if (!isPartitioned){
                    // Only lift assessment (useResponseBins) treats a response binned into at most
                    // 10 bins as a classification, so it defaults to misclassification instead of
                    // ASE.
                    if (useResponseBins && isSmallResponseBins) {
                        newSelStatPropValue = MISCLASSIFICATION;
                    } else {
                        newSelStatPropValue = ASE;
                    }
                } else {
                    if (useResponseBins && isSmallResponseBins) {
                        newSelStatPropValue = VALIDATE_MISCLASSIFICATION;
                    } else {
                        newSelStatPropValue = VALIDATE_ASE;
                    }
                }
            }
        } else {
            // An existing value only matters for partitioned data; unpartitioned graphs leave
            // newSelStatPropValue null, so the old property is removed and nothing is added
            // anywhere.
            String selStatPropValue = selStatProp.getValue();
            if (!isResponseMeasure){
                if (isPartitioned) {
                    // Only the exact value "training" maps to the training statistic;
                    // "validation", any other string or a null value all map to the validation
                    // statistic.
                    if (TRAINING.equals(selStatPropValue)){
                        newSelStatPropValue = MISCLASSIFICATION;
                    } else {
                        newSelStatPropValue = VALIDATE_MISCLASSIFICATION;
                    }
                }
            } else { // response measure
                if (isPartitioned) {
                    if (TRAINING.equals(selStatPropValue)){
                        newSelStatPropValue = ASE;
                    } else {
                        newSelStatPropValue = VALIDATE_ASE;
                    }
                }
            }
        }

        // The property is removed from the graph whether or not a new value was computed or a Text
        // item or primary graph exists to receive it.
        if (selStatProp != null){
            VisualElementHelper.removeEditorPropertyFromElement(graph, SELECTED_STATISTIC);
        }
        if (newSelStatPropValue != null){
            Text text = ConversionHelper.findTextForGraph(this.report, graph);
            if (text != null){
                // Text and primary graph each get their own EditorProperty instance rather than
                // sharing one object.
                EditorProperty newSelStatProp = new EditorProperty(SELECTED_STATISTIC, newSelStatPropValue);
                VisualElementHelper.addEditorPropertyToVisualElement(text, newSelStatProp);
            }
            Graph primaryGraph = ConversionHelper.findPrimaryGraph(this.report, graph);
            if (primaryGraph != null){
                EditorProperty newSelStatProp = new EditorProperty(SELECTED_STATISTIC, newSelStatPropValue);
                VisualElementHelper.addEditorPropertyToVisualElement(primaryGraph, newSelStatProp);
            }
        }

    }


    private void fixupNnetAndSVMAssessment(Graph graph){
        EditorProperty selStatProp = VisualElementHelper.getEditorProperty(graph, SELECTED_STATISTIC);
        if (selStatProp != null) {
            // Unlike tree assessments, the stored value is moved as is, without mapping "training"
            // or defaulting when it is absent.
            VisualElementHelper.removeEditorPropertyFromElement(graph, SELECTED_STATISTIC);
            // add back on Text item and primary graph
            Text text = ConversionHelper.findTextForGraph(this.report, graph);
            if (text != null){
                // The original property object moves to the Text item after removal from the
                // graph; the primary graph gets a separate copy below so the two elements never
                // share one instance.
                VisualElementHelper.addEditorPropertyToVisualElement(text, selStatProp);
            }
            Graph primaryGraph = ConversionHelper.findPrimaryGraph(this.report, graph);
            if (primaryGraph != null){
                // this is a copy of the existing property
                EditorProperty newSelStatProp = new EditorProperty(selStatProp.getPropertyKey(), selStatProp.getValue());
                VisualElementHelper.addEditorPropertyToVisualElement(primaryGraph, newSelStatProp);
            }
        }
    }


    /**
     * checks if a graph plots a continuous measure (response) or a discrete (categorical) measure
     * @param graph
     * @return  true for response measure or false for classification measure
     */
    private boolean isResponseMeasure(Graph graph){
        boolean retval = false;

        EditorProperty assessmentType = VisualElementHelper.getEditorProperty(graph, "assessmentType");
        if (assessmentType != null) {
            // Only the value "linear" counts as a response measure; a missing property or any
            // other value is treated as classification.
            retval = "linear".equals(assessmentType.getValue());
        }

        return retval;
    }

    /**
     *
     * @param graph
     * @return  true for partitioned data or false if not
     */
    private boolean isPartitioned(Graph graph){
        boolean retval = false;
        ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(this.report, graph);
        if (pdd != null){
            // Only the first data definition's query is read; an empty list throws
            // IndexOutOfBoundsException, and the argument value is assumed to be a BooleanValue.
            ProceduralQuery procQuery = ((DataDefinition) pdd.getDataDefinitionList().get(0)).getProceduralQuery();
            Argument usesPartitionArg  = ConversionHelper.findArgument(procQuery, "usesPartition");
            if (usesPartitionArg != null){
                retval = ((BooleanValue)usesPartitionArg.getArgumentValue()).getValue();
            }
        }

        return retval;
    }

    /**
     *
     * @param graph
     * @return  true if the response is binned into at most 10 bins
     */
    private boolean isSmallResponseBins(Graph graph){
        boolean retval = false;
        //do we have response binning with a small amount of bins
        ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(this.report, graph);
        if (pdd != null){
            ProceduralQuery procQuery = ((DataDefinition) pdd.getDataDefinitionList().get(0)).getProceduralQuery();
            Argument binCountDependentArg  = ConversionHelper.findArgument(procQuery, "binCountDependent");
            if (binCountDependentArg != null){
                // The argument value is assumed to be an IntValue; for example 10 bins gives true
                // and 11 gives false.
                retval = ((IntValue)binCountDependentArg.getArgumentValue()).getValue() <= 10;
            }
        }
        return retval;
    }
}
