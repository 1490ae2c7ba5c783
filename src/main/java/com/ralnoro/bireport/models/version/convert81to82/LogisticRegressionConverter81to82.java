package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class LogisticRegressionConverter81to82 extends BaseFitModelConverter {
  /**
   * Assessment iteration default of 50. The maximumIterations argument is removed during
   * conversion regardless of its value.
   */
  private static final int ASSESSMENT_MAX_ITERATION_COUNT_DEFAULT = 50;
  public LogisticRegressionConverter81to82(SASReport report, UniqueNameFactory factory) {
    this.report = report;
    this.factory = factory;
  }

  /**
   * Update logistic regression models
   */
  public void convertLogisticRegression() {
    List<CompositeVisual> compositeVisualList = getCompositeVisualList(report);

    if (compositeVisualList != null) {
      List<Map<ProceduralQuery, Graph>> logRegAnalyticProcsAndGraphs =
          getFitModelAnalyticProcsAndGraphs(compositeVisualList, "logisticRegressionContainer");

      for (Map<ProceduralQuery, Graph> procsAndGraphs : logRegAnalyticProcsAndGraphs) {
        // Each map pairs every procedural query of one logistic regression container with its
        // graph. Dispatch is by query type, and types not listed here are left unchanged.
        procsAndGraphs.forEach((procQuery, graph) -> {
          switch (procQuery.getType()) {
          // main model
            case "logisticRegression":
              updateLogisticRegression(procQuery, procsAndGraphs);
              break;
            case "influence":
              updateInfluence(procQuery);
              break;
            case "assessment":
              updateAssessment(procQuery, graph);
              break;

          }
        });
      }
    }
  }

  /**
   * Update the Logistic Regression procedural query and visuals for 8.1 -> 8.2
   * 
   * @param procQuery - the logistic regression procedural query to be updated
   * @param logisticRegressionAnalytic - a map holding the LR procedural query and its graph
   */
  private void updateLogisticRegression(ProceduralQuery procQuery,
      Map<ProceduralQuery, Graph> logisticRegressionAnalytic) {
    if (procQuery != null) {
      // Shared fit model updates run before the logistic-specific arguments are added.
      updateFitModel(procQuery);

      // add new procedural query arguments
      ConversionHelper.addProcQueryArg(procQuery, "cutOff", 0.5, DoubleValue.class);
      // New 8.2 arguments get defaults: a cutoff of 0.5 and descending event order.
      ConversionHelper.addProcQueryArg(procQuery, "eventDescending", true, BooleanValue.class);

      // update steps procedural query argument (add sub-item)
      updateSteps(procQuery, 0.1);

      // update selector for graph
      updateSelectedStatisticEditorProperty(procQuery, logisticRegressionAnalytic);
    }
  }


  /**
   * Update the Logistic Regression Influence procedural query
   * 
   * @param procQuery - the logistic regression influence procedural query to be updated
   */
  private void updateInfluence(ProceduralQuery procQuery) {

    // add the renamed influence columns
    // influence prefix replaced with resid

    addRelationalDataItemForInfluence(procQuery, "resid");

    // influence pearson replaced with pearson
    addRelationalDataItemForInfluence(procQuery, "pearson");

    // influence devresid replaced with devresid
    addRelationalDataItemForInfluence(procQuery, "devresid");

    // influence studentized replaced with stdreschi
    addRelationalDataItemForInfluence(procQuery, "stdreschi");

    // influence inverse_logit replaced with ilinklog
    addRelationalDataItemForInfluence(procQuery, "ilinklog");

    // influence predicted replaced with predlog
    addRelationalDataItemForInfluence(procQuery, "predlog");
  }

  /**
   * Update the Logistic Regression Assessment procedural query and visuals
   * 
   * @param procQuery - the logistic regression assessment procedural query to be updated
   * @param graph - the graph associated with the assessment procedural query
   */
  private void updateAssessment(ProceduralQuery procQuery, Graph graph) {
    if (procQuery != null) {
      final String lift = "lift";
      final String fitStatistics = "fitStatistics";
      updateFitModelAssessment(procQuery);

      // remove 'primary' result definition
      ConversionHelper.removeResultDefinition(procQuery, "primary");

      // update synthetic lift table items
      List<String> liftNewPurposes = Collections.singletonList("partition");
      // The lift synthetic table gains only the "partition" purpose. The trailing null argument is
      // passed the same way for the fit statistics table below.
      updateSyntheticItems(procQuery, lift, liftNewPurposes, null);

      // update synthetic assessment fit statistics table
      List<String> fitStatisticsNewPurposes = new ArrayList<>(Arrays.asList("ase", "aseLabel",
          "validateAse", "validateAseLabel", "validateMisclassification",
          "validateMisclassificationLabel", "countUsedValidate", "countUnusedValidate",
          "countUsedTrain", "countUnusedTrain"));
      updateSyntheticItems(procQuery, fitStatistics, fitStatisticsNewPurposes, null);

      // remove old liftStatistic argument
      ConversionHelper.removeProcQueryArg(procQuery, "liftStatistic");

      // remove old assessmentType argument
      ConversionHelper.removeProcQueryArg(procQuery, "assessmentType");

      // remove old maximumIterations argument
      ConversionHelper.removeProcQueryArg(procQuery, "maximumIterations");

      // Assumes the assessment query's parent is a DataDefinition; any other parent type throws
      // ClassCastException here.
      DataDefinition dataDefinition = (DataDefinition) procQuery.getParent();
      DataSource dataSource = dataDefinition.getDataSourceObject();
      updateGeneratedDataItems(dataSource);

      updateAssessmentVisualElements(procQuery, graph);
    }
  }

  /**
   * Updates/Adds the generated data items associated with Logistic Regression assessment
   * 
   * @param dataSource - the data source from which the item is added
   */
  private void updateGeneratedDataItems(DataSource dataSource) {
    if (dataSource != null) {
      BusinessItemFolder businessItemFolder = dataSource.getBusinessItemFolder();

      if (businessItemFolder != null) {
        List<BusinessItemFolderContentInterface> generatedDataItemList =
            businessItemFolder.getList();

        String purposeName = "intolog";
        // Produces the external column reference from the purpose: "intolog" becomes "_INTOLOG_".
        String columnName = "_" + purposeName.toUpperCase() + "_";

        // Create the 'intolog' computed item
        String itemName = factory.makeName(GeneratedDataItem.class);
        GeneratedDataItem intoLog = new GeneratedDataItem();
        intoLog.setName(itemName);
        intoLog.setPurpose(purposeName);
        intoLog.setUsage("quantitative");
        intoLog.setExternalReference(columnName);
        generatedDataItemList.add(intoLog);
      }
    }
  }

  /**
   * Calls various updates on visual elements associated with Logistic Regression assessment.
   * 
   * @param procQuery - the procedural query
   * @param graph - the graph to update
   */
  private void updateAssessmentVisualElements(ProceduralQuery procQuery, Graph graph) {
    VisualElements visualElements = report.getVisualElements();
    List<VisualElement> visualElementList = visualElements.getVisualElementList();

    // if there are no tables or charts, drop the empty visual elements
    if (visualElementList.isEmpty()) {
      report.setVisualElements(null);
      return;
    }

    // Order matters: properties first, then tables, then the graph XML, which reads the
    // assessmentType editor property.
    updateAssessmentProperties(graph);
    updateAssessmentTables(procQuery, visualElementList);
    updateAssessmentGraph(procQuery, graph);
  }

  /**
   * Calls various updates on the tables associated with Logistic Regression assessment.
   * 
   * @param procQuery - the procedural query for the model
   * @param visualElementList - the list of the model's tables
   */
  private void updateAssessmentTables(ProceduralQuery procQuery,
      List<VisualElement> visualElementList) {
    // tables are only updated when no partition variable is used
    boolean usesPartition = usesPartition(procQuery);
    // Tables are only updated when no partition variable is used.
    if (!usesPartition) {

      // add missing column names to tables
      Map<String, List<String>> newTableColumns = new LinkedHashMap<String, List<String>>();
      // Keys are result definition names and values are the column names added to the matching
      // table. LinkedHashMap keeps the insertion order when they are handed to updateTables.
      newTableColumns.put("lift", Arrays.asList("percentile", "observationCount", "eventCount", "lift",
          "liftBest", "cumulativeLift", "cumulativeLiftBest"));
      newTableColumns.put("misclassification",
          Arrays.asList("response", "event", "value", "frequency"));
      newTableColumns.put("roc", Arrays.asList("cutOff", "sensitivity", "oneMinusSpecificity"));
      newTableColumns.put("fitStatistics",
          Arrays.asList("misclassification", "countUsed", "countUnused"));


      // we're missing column names in our tables so pass them in to updateTables()
      updateTables(procQuery, visualElementList, newTableColumns);

      // set presentation to 'modeTable' for the lift table
      ResultDefinition liftResultDef = ConversionHelper.findResultDefinition(procQuery, "lift");
      // The first Table bound to the lift result definition is used. If findResultDefinition
      // returns null, the filter only matches a table whose list holds null, so normally nothing
      // changes.
      Table liftTable = visualElementList.stream().filter(element -> element instanceof Table)
          .map(element -> (Table) element)
          .filter(table -> table.getResultDefinitionObjectList().contains(liftResultDef))
          .findFirst().orElse(null);
      if (liftTable != null) {
        liftTable.setPresentation("modeTable");
      }
    }
  }

  /**
   * Calls the graph processor to execute various updates on 8.2+ assessment graphs
   * 
   * @param procQuery - the procedural query for the model
   * @param graph - the graph to update
   */
  private void updateAssessmentGraph(ProceduralQuery procQuery, Graph graph) {
    StatGraphProcessor graphProcessor = new StatGraphProcessor(graph);
    Element layout = null;
    // Empty default means a graph with no assessmentType editor property matches none of the lift,
    // misclassification or ROC branches below. Only the generic axis changes are applied in that
    // case.
    String assessmentType = "";

    EditorProperties editorProperties = graph.getEditorProperties();
    if (editorProperties != null) {
      List<EditorProperty> editorPropertyList = editorProperties.getEditorPropertyList();
      EditorProperty assessmentTypeProp = editorPropertyList.stream()
          .filter(editorProperty -> "assessmentType".equals(editorProperty.getPropertyKey()))
          .findFirst().orElse(null);

      if (assessmentTypeProp != null) {
        assessmentType = assessmentTypeProp.getValue();
      }
    }

    // partition selected
    if (usesPartition(procQuery)) {
      if ("lift".equals(assessmentType)) {
        // stagger x-axis tick values and update lift plot lines
        layout = graphProcessor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D");
        Element xAxisOpts = graphProcessor.createElement("XAxisOpts");
        Element discreteOpts = graphProcessor.createElement("DiscreteOpts");
        discreteOpts.setAttribute("tickValueFitPolicy", "stagger");
        xAxisOpts.appendChild(discreteOpts);
        layout.appendChild(xAxisOpts);
        updateLiftElements(graphProcessor, layout);

        Element globalLegend = graphProcessor.getElement("StatGraph//LayoutGlobalLegend");
        // Removes the border and title position from the partitioned lift graph's global legend.
        // The element must exist, or this call throws.
        globalLegend.removeAttribute("border");
        globalLegend.removeAttribute("legendTitlePosition");
      }
    }

    // partition not selected
    else {
      // Without a partition the graph root is a plain LayoutOverlay. It gets a fresh unique name
      // so the lift DataNameMap entry below can point at it by that name.
      layout = graphProcessor.getElement("StatGraph//LayoutOverlay");
      String layoutOverlayName = "LayoutOverlay_" + getNextIndex();
      layout.setAttribute("name", layoutOverlayName);

      if ("lift".equals(assessmentType)) {
        Element entry = graphProcessor.getElement("StatGraph//Meta//DataNameMap//Entry");
        // The data name map entry must reference the overlay's new name set just above. Renaming
        // the overlay without updating this entry would leave the lift data unbound.
        entry.setAttribute("model", layoutOverlayName);
        updateLiftElements(graphProcessor, layout);
      }

      else {
        Element yAxisOpts = graphProcessor.getElement(layout, "YAxisOpts");
        yAxisOpts.setAttribute("gridDisplay", "on");

        Element xAxisOpts = graphProcessor.createElement("XAxisOpts");
        xAxisOpts.setAttribute("display", "label tickvalues");
        // Text node goes in before the new XAxisOpts, and both go in ahead of the last child (the
        // closing whitespace), so the serialized XML keeps its indentation.
        layout.insertBefore(graphProcessor.createTextNode("\n        "), layout.getLastChild());
        layout.insertBefore(xAxisOpts, layout.getLastChild());

        if ("misclassification".equals(assessmentType)) {
          // update xAxisOpts attributes
          xAxisOpts.setAttribute("gridDisplay", "off");
          // The misclassification x-axis is labelled "Response", and the y-axis shows tick values
          // without a label.
          xAxisOpts.setAttribute("label", "Response");

          // update yAxisOpts attributes
          yAxisOpts.setAttribute("display", "tickvalues");

          // update Discrete Legend attributes
          Element discreteLegend =
              graphProcessor.getElement("StatGraph//LayoutGlobalLegend//DiscreteLegend");
          discreteLegend.removeAttribute("title_type");
        }

        else if ("ROC".equals(assessmentType)) {
          // update xAxisOpts attributes
          xAxisOpts.setAttribute("gridDisplay", "on");
          // The ROC x-axis has its maximum offset set to zero and its grid turned on.
          xAxisOpts.setAttribute("offsetMax", "0");

          // update yAxisOpts attributes
          yAxisOpts.setAttribute("display", "label tickvalues");
        }
      }
    }
    // All DOM edits above happen on the processor's working copy. They reach the graph only when
    // it is written back here, so this call must stay last.
    graphProcessor.updateStatGraphXML();
  }

  /**
   * Adds line attributes to the two lift series plots and removes the legend title type
   *
   * @param graphProcessor - StatGraphProcessor
   * @param layout element
   */
  private void updateLiftElements(StatGraphProcessor graphProcessor, Element layout) {
    // update first SeriesPlot node attributes
    Element seriesPlot1LineAttrs = graphProcessor.createElement("LineAttrs");
    seriesPlot1LineAttrs.setAttribute("pattern", "1");
    // The [1] and [2] indexes are 1-based positional SeriesPlot children of the layout. Both must
    // exist, or the insertBefore calls fail on a null element.
    Element seriesPlot1 = graphProcessor.getElement(layout, "SeriesPlot[1]");
    seriesPlot1.insertBefore(graphProcessor.createTextNode("\n            "),
        seriesPlot1.getLastChild());
    seriesPlot1.insertBefore(seriesPlot1LineAttrs, seriesPlot1.getLastChild());

    // update second SeriesPlot node attributes
    Element seriesPlot2LineAttrs = graphProcessor.createElement("LineAttrs");
    seriesPlot2LineAttrs.setAttribute("pattern", "1");
    Element seriesPlot2 = graphProcessor.getElement(layout, "SeriesPlot[2]");
    seriesPlot2.insertBefore(graphProcessor.createTextNode("\n            "),
        seriesPlot2.getLastChild());
    seriesPlot2.insertBefore(seriesPlot2LineAttrs, seriesPlot2.getLastChild());

    // update Discrete Legend attributes
    Element discreteLegend =
        graphProcessor.getElement("StatGraph//LayoutGlobalLegend//DiscreteLegend");
    // Removes the legend's title type for lift graphs, the same as the misclassification branch
    // does.
    discreteLegend.removeAttribute("title_type");
  }
}
