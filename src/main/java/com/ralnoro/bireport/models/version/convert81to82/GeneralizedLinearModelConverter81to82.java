package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Conversion of Generalized Linear Model models to version 8.2.
 */
public class GeneralizedLinearModelConverter81to82 extends BaseFitModelConverter {

  /**
   * * Constructor
   *
   * @param report      the report to convert
   * @param nameFactory the name factory for generating new unique names
   */
  GeneralizedLinearModelConverter81to82(SASReport report, UniqueNameFactory nameFactory) {
    // The factory and report fields are declared in BaseFitModelConverter, and its helpers use
    // them.
    this.factory = nameFactory;
    this.report = report;
  }

  /**
   * The main logic for converting all Generalized Linear Models.
   * Finds the 'glm' and 'assessment' procedural queries of glmContainer composite visuals.
   * For GLM procedural queries, updates arguments, result definitions, synthetic items,
   * and stat graph settings.
   * For Assessment procedural queries, updates synthetic items, visual elements,
   * and stat graph settings.
   * <p>
   * The purpose of this main method is to drive the overall flow of conversion.
   * Each part of the conversion process is implemented as a private method in this class.
   */
  public void convertGlm() {
    List<CompositeVisual> compositeVisualList = getCompositeVisualList(report);

    // continue only if there are composite visuals
    if (compositeVisualList != null) {
      // Each map links a procedural query to its graph within one glmContainer composite.
      List<Map<ProceduralQuery, Graph>> logRegAnalyticProcsAndGraphs
              = getFitModelAnalyticProcsAndGraphs(compositeVisualList, "glmContainer");

      for (Map<ProceduralQuery, Graph> procsAndGraphs : logRegAnalyticProcsAndGraphs) {
        procsAndGraphs.forEach((procQuery, graph) -> {
          switch (procQuery.getType()) {
            case "glm":
              updateGlm(procQuery, procsAndGraphs);
              break;
            case "assessment":
              updateAssessment(procQuery, graph);
              break;
            // Queries of any other type are left as they are.
            default:
          }
        });
      }
    }
  }

  /**
   * Updates 'glm' procedural queries for the 8.2 format.
   * Under the hood, updates the procedural query by adding new argument key-value pairs,
   * adds the response profile result definition with its synthetic items,
   * updates the steps, the selected statistic editor property and the GLM graph.
   *
   * @param procQuery    a ProceduralQuery object.
   * @param glmAnalytic  a map of the glm statistical analytic, mapping a procedural query
   *                     to a Graph.
   */
  private void updateGlm(ProceduralQuery procQuery,
                         Map<ProceduralQuery, Graph> glmAnalytic) {
    if (procQuery != null) {
      // The shared fit-model update runs before the GLM-specific arguments are added.
      updateFitModel(procQuery);

      //Add arguments
      ConversionHelper.addProcQueryArg(procQuery, "cutOff", 0.5,
              DoubleValue.class);
      ConversionHelper.addProcQueryArg(procQuery, "eventDescending", true,
              BooleanValue.class);
      ConversionHelper.addProcQueryArg(procQuery,
              "normalizeContinuousVariables", false, BooleanValue.class);

      //Add responseProfile result definition with its synthetic items
      ParentDataDefinition parentDataDef =
              (ParentDataDefinition) procQuery.findClosestParent(
                      ParentDataDefinition.class
              );

      String[] itemNames = {"orderedValue", "count", "eventLabel",
              "eventString"
      };
      ConversionHelper.addNewResultDefinitionAndSyntheticItems(
              parentDataDef,
              "responseProfile", itemNames, factory
      );

      //Add step property
      updateSteps(procQuery, 0.01);

      //Update the selected statistic editor property
      updateSelectedStatisticEditorProperty(procQuery, glmAnalytic);

      //Set range color models in the GLM graph
      Graph glmGraph = glmAnalytic.get(procQuery);
      updateGlmGraph(glmGraph);
    }
  }

  /**
   * Updates 'assessment' procedural queries for the 8.2 format.
   * Under the hood, updates synthetic items and the assessment visual elements.
   *
   * @param procQuery an assessment ProceduralQuery object.
   * @param graph     a Graph object.
   */
  private void updateAssessment(ProceduralQuery procQuery, Graph graph) {
    updateFitModelAssessment(procQuery);

    //Add new "partition" synthetic item and remove old "value" synthetic item
    List<String> primaryNewPurposes = Collections.singletonList("partition");
    List<String> primaryPurposesToRemove = Collections.singletonList("value");
    updateSyntheticItems(procQuery, "primary", primaryNewPurposes,
            primaryPurposesToRemove
            );

    // add misclassification, eventLabel, and eventString items to fitStatistics
    List<String> fitStatisticsNewPurposes = new ArrayList<>(
            Arrays.asList("misclassification", "misclassificationLabel",
                    "validateMisclassification",
                                    "validateMisclassificationLabel",
                    "eventLabel", "eventString"
            ));
    // The validate and train counts are added only when usesPartition returns false. That gives 12
    // new fitStatistics purposes without a partition and 6 with one.
    if (!usesPartition(procQuery)) {
      List<String> notAddedUnlessPartition =
              Arrays.asList("validateAse", "validateAseLabel",
                      "countUsedValidate", "countUnusedValidate",
                                      "countUsedTrain", "countUnusedTrain"
      );
      fitStatisticsNewPurposes.addAll(notAddedUnlessPartition);
    }

    updateSyntheticItems(procQuery, "fitStatistics",
            fitStatisticsNewPurposes, null
    );

    updateAssessmentVisualElements(procQuery, graph);
  }

  /**
   * Updates the assessment properties, tables and graph.
   *
   * @param procQuery    an assessment ProceduralQuery object.
   * @param graph        a Graph object.
   */
  private void updateAssessmentVisualElements(ProceduralQuery procQuery, Graph graph) {
    VisualElements visualElements = report.getVisualElements();
    List<VisualElement> visualElementList = visualElements.getVisualElementList();

    updateAssessmentProperties(graph);
    updateLinearAssessmentTables(procQuery, visualElementList);
    updateAssessmentGraph(procQuery, graph);
  }

  /**
   * Updates GTML snippets for StatGraph.
   *
   * @param graph         a Graph object
   */
  private void updateGlmGraph(Graph graph) {

    StatGraphProcessor graphProcessor = new StatGraphProcessor(graph);

    // XPath positions start at 1: the first AttrRange gets TwoColorRamp1 and the second gets
    // TwoColorRamp3.
    Element attrRange1 = graphProcessor.getElement(
            "StatGraph//RangeAttrMap//AttrRange[1]");
    updateAttrRange(graphProcessor, attrRange1, "TwoColorRamp1");

    Element attrRange2 = graphProcessor.getElement(
            "StatGraph//RangeAttrMap//AttrRange[2]");
    updateAttrRange(graphProcessor, attrRange2, "TwoColorRamp3");

    graphProcessor.updateStatGraphXML();
  }

  /**
   * Updates an attribute range in a StatGraph GTML snippet.
   * Sets its rangeColorModel and removes the Colors element and trailing text.
   *
   * @param graphProcessor the StatGraph processor.
   * @param attrRange      an AttrRange element.
   * @param value          a rangeColorModel value for the AttrRange.
   */
  private void updateAttrRange(StatGraphProcessor graphProcessor, Element attrRange, String value) {
    if (attrRange != null) {
      attrRange.setAttribute("rangeColorModel", value);
      // remove Colors sub-element

      Element colors = graphProcessor.getElement(attrRange, "Colors");
      // This assumes every AttrRange it reaches has a Colors child.
      attrRange.removeChild(colors);

      // remove empty text
      while (attrRange.getLastChild() instanceof Text) {
        attrRange.removeChild(attrRange.getLastChild());
      }
    }
  }

  /**
   * Updates the StatGraph GTML of the assessment graph when a partition is used.
   *
   * @param procQuery an assessment ProceduralQuery object.
   * @param graph     a Graph object.
   */
  private void updateAssessmentGraph(ProceduralQuery procQuery, Graph graph) {
    StatGraphProcessor graphProcessor = new StatGraphProcessor(graph);
    // continue only if a partition is used
    if (usesPartition(procQuery)) {
      // add stagger ticks for the x axis
      Element layout = graphProcessor.getElement(
              "StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D");
      // Staggered tick labels on the x axis are added only for partitioned assessments, and the
      // layout prototype is assumed to exist.
      Element xAxisOpts = graphProcessor.createElement("XAxisOpts");
      Element discreteOpts = graphProcessor.createElement("DiscreteOpts");

      discreteOpts.setAttribute("tickValueFitPolicy", "stagger");

      xAxisOpts.appendChild(discreteOpts);
      layout.appendChild(xAxisOpts);
    }

    // Called every time, so the XML is rewritten even when nothing changed.
    graphProcessor.updateStatGraphXML();
  }

}
