/*
 * Adapts logistic regression report content while a report is converted from startVersion to
 * finalVersion, by plugging logistic-specific names and steps into the hooks of
 * BaseFitModelConverter. The constructor fills the inherited fields (report, versions, input type,
 * name factory and the graph and query type strings) that every override reads, so it has to run
 * before any hook. The overrides change each part of the report: the regression graph, assessment,
 * residual and influence data items, heat map statistics and tables. Most overrides call the
 * superclass version first and then add or remove logistic-specific data items, arguments, result
 * definitions and table columns. The partitioned-assessment path rewrites the lift chart's stat
 * graph XML through a StatGraphProcessor and commits the edits at the end.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

class LogisticRegressionConverter82to83 extends BaseFitModelConverter {
  private LogisticRegressionConverter82to83() {
      // do not allow instances to be constructed without arguments
  }
  
  /**
   * Stores the arguments in the inherited fields and fixes the type strings for this model family;
   * fitModelProcQueryType is read again in fixE2R_Tables to find the fit model's procedural query.
   */
  public LogisticRegressionConverter82to83(SASReport reportArg, String startVersionArg, String finalVersionArg, 
                                           PromotionInputType inputType, UniqueNameFactory nameFactory) {
    this.report = reportArg;
    this.startVersion = startVersionArg;
    this.finalVersion = finalVersionArg;
    this.promotionInputType = inputType;
    factory = nameFactory;

    containerType = "logisticRegressionContainer";
    fitModelGraphType = "logisticRegression";
    influenceGraphType = "logisticInfluence";
    residualGraphType = "logisticResidual";
    assessmentGraphType = "logisticAssessment";
    fitModelProcQueryType = "logisticRegression";
  }

  @Override
  protected void convertRegression(Graph logisticGraph) {
    // The parent data definition is found through the report, and a targetIsBinary item is then
    // added to its primary synthetic items group, with its name coming from the shared name
    // factory.
    ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, logisticGraph);
    SyntheticItems primarySynthItems = ConversionHelper.findSyntheticItems(pdd, "primary");
    ConversionHelper.addSyntheticItemsItem(primarySynthItems, "targetIsBinary", factory);

    addNewSelectionSummaryItems(pdd);

    // turn off dynamic brushing on the regression graph
    logisticGraph.setApplyDynamicBrushes("no");

    // store the selected statistic as an editor property when it is not rSquare
    String selectedStatisticValue = getSelectedStatistic(logisticGraph);
    // rSquare leads to no write here, so a graph whose statistic is rSquare gets no
    // selectedStatistic property from this step, while any other value is added or overwrites the
    // existing one.
    if (!selectedStatisticValue.equals("rSquare")) {
      ConversionHelper.addOrUpdateGraphEditorProperty(logisticGraph, "selectedStatistic", selectedStatisticValue);
    }
  }

  @Override
  protected List<String> getMissingInfluenceDataItems() {
    // A new mutable list of influence item names is built on every call, so a caller that changes
    // it alters no shared state.
    List<String> missingDataItems = new ArrayList<String>();
    missingDataItems.add("cbar");
    missingDataItems.add("difchisq");
    missingDataItems.add("difdev");

    return missingDataItems;
  }

  @Override
  protected void fixE2R_Assessment(Graph assessmentGraph) {
    // The base assessment fix runs first, and the logistic-specific clean-up follows only when the
    // graph has a parent data definition.
    super.fixE2R_Assessment(assessmentGraph);

    ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, assessmentGraph);

    if (pdd == null) {
      return;
    }

    // remove misclassificationEventless, misclassificationEventlessLabel, validateMisclassificationEventless
    // and validateMisclassificationEventlessLabel from the fitStatistics synthetic items
    ConversionHelper.removeItemFromSyntheticItems(pdd, "fitStatistics", "misclassificationEventless");
    ConversionHelper.removeItemFromSyntheticItems(pdd, "fitStatistics", "misclassificationEventlessLabel");
    ConversionHelper.removeItemFromSyntheticItems(pdd, "fitStatistics", "validateMisclassificationEventless");
    ConversionHelper.removeItemFromSyntheticItems(pdd, "fitStatistics", "validateMisclassificationEventlessLabel");

    // add the "event" argument if it is missing
    ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
    // Without an assessment query, both the event argument step and the result definition
    // narrowing are skipped.
    if (procQuery != null) {
      Argument eventArg = ConversionHelper.findArgument(procQuery, "event");
      if (eventArg == null) {
        // The argument is added with an empty string value and only when it is absent, so an
        // existing event value is kept.
        ConversionHelper.addProcQueryArg(procQuery, "event", "", StringValue.class);
      }

      // only keep the ResultDefinitions that match the value of the assessmentType property
      EditorProperty assessmentTypeProp = VisualElementHelper.getEditorProperty(assessmentGraph, "assessmentType");
      if (assessmentTypeProp != null) {
        String assessmentType = assessmentTypeProp.getValue();

        // The graph's result definitions are replaced only for the two known assessment types: ROC
        // keeps roc and ks, and misclassification keeps only misclassification. Any other value,
        // or a missing property, leaves the list as it was.
        if ("ROC".equals(assessmentType)) {
          ResultDefinition roc = ConversionHelper.findResultDefinition(procQuery, "roc");
          ResultDefinition ks = ConversionHelper.findResultDefinition(procQuery, "ks");
          // Arrays.asList returns a fixed-size list backed by the array, so the graph receives a
          // list that cannot grow or shrink.
          List<ResultDefinition> resDefList = Arrays.asList(roc, ks);
          assessmentGraph.setResultDefinitionObjectList(resDefList);
        } else if ("misclassification".equals(assessmentType)) {
          ResultDefinition misclassification = ConversionHelper.findResultDefinition(procQuery, "misclassification");
          List<ResultDefinition> resDefList = Arrays.asList(misclassification);
          assessmentGraph.setResultDefinitionObjectList(resDefList);
        }
      }
    }
  }

  @Override
  protected void convertAssessment(Graph assessmentGraph) {
    // fix up the lift and partition item names for partitioned data
    if (this.isPartitioned(assessmentGraph)) {
      // Only partitioned assessment graphs are changed here; for others this override does
      // nothing.
      fixupAssessmentValidationResultDefinitions(assessmentGraph);
    }
  }

  @Override
  protected void fixupAssessmentValidationResultDefinitions(Graph assessmentGraph) {
    // fix up the lift chart stat graph XML:
    //     . Fix up Meta entry "data" attr
    //     . Fix up SeriesPlot "x" attribute to point to percentile
    //     . Fix up each SeriesPlot YVar
    //     . Fix up each SeriesPlot Role
    //     . Add X-axis tickValueFitPolicy when XAxisOpts is missing
    //     . Fix up ColumnVars
    StatGraphProcessor processor = new StatGraphProcessor(assessmentGraph);

    // Each name below starts as null and stays null when its result definition or synthetic item
    // is not found.
    ParentDataDefinition pdd = (ParentDataDefinition) assessmentGraph.getDataDefinition();
    String primaryResultDefValue = null;
    String partitionValue=null;
    String percentileValue=null;
    String cumulativeLiftValue=null;
    String cumulativeLiftBestValue=null;
    String observationCountValue=null;
    String eventCountValue=null;

    if (pdd != null) {
      ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
      ResultDefinition primaryResultDefinition = ConversionHelper.findResultDefinition(procQuery, "lift");
      // When a lift result definition is found it replaces any earlier list, so the partitioned
      // assessment graph keeps only that result definition, whatever it held before.
      if (null != primaryResultDefinition) {
        primaryResultDefValue = primaryResultDefinition.getName();
        ArrayList<ResultDefinition> resultDefinitions = new ArrayList();
        resultDefinitions.add(primaryResultDefinition);
        assessmentGraph.setResultDefinitionObjectList(resultDefinitions);
      }

      // Each lift item is matched to a variable by its purpose, and items with other purposes are
      // ignored. If two items share a purpose, the later one in the list wins.
      SyntheticItems primarySyntheticItems = ConversionHelper.findSyntheticItems(pdd, "lift");
      if (null != primarySyntheticItems) {
        for (Item item : primarySyntheticItems.getItemList()) {
          if ("partition".equals(item.getPurpose())) {
            partitionValue = item.getName();
          } else if ("percentile".equals(item.getPurpose())) {
            percentileValue = item.getName();
          } else if ("cumulativeLift".equals(item.getPurpose())) {
            cumulativeLiftValue = item.getName();
          } else if ("cumulativeLiftBest".equals(item.getPurpose())) {
            cumulativeLiftBestValue = item.getName();
          } else if ("observationCount".equals(item.getPurpose())) {
            observationCountValue = item.getName();
          } else if ("eventCount".equals(item.getPurpose())) {
            eventCountValue = item.getName();
          }
        }
      }

    }

    // Every XML edit needs the lift result definition name to build references, so without it the
    // processor is committed unchanged.
    if (null != primaryResultDefValue) {
      Element e = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
      if (null != e) {
        e.setAttribute("data", primaryResultDefValue);
      }

      List<Element> seriesPlots = processor.getElements("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//SeriesPlot");
      if (null != seriesPlots && seriesPlots.size() > 0) {
        int seriesPlotIndex = 0;
        // Series plots are paired with Y variables by position: the first plot gets cumulativeLift
        // and the second gets cumulativeLiftBest.
        String[] seriesPlotYVars = new String[] {cumulativeLiftValue, cumulativeLiftBestValue};
        for( Element seriesPlot : seriesPlots ) {
          // Every series plot gets the same x reference, the percentile item of the lift result
          // definition.
          seriesPlot.setAttribute("x", buildBirdId(primaryResultDefValue, percentileValue));

          Element yVarValue = processor.getElement(seriesPlot,"YVars//Value");
          if (null != yVarValue) {
            yVarValue.setTextContent(buildBirdId(primaryResultDefValue, seriesPlotYVars[seriesPlotIndex]));
          }

          List<Element> roles = processor.getElements(seriesPlot, "Roles//Role");
          int roleIndex = 0;
          // Roles are filled in document order with cumulativeLift, cumulativeLiftBest,
          // observationCount and eventCount. roleIndex restarts for each series plot, so every
          // plot's roles follow the same order.
          String[] roleVars = new String[] {cumulativeLiftValue, cumulativeLiftBestValue, observationCountValue, eventCountValue };
          for(Element role : roles) {
            role.setTextContent(buildBirdId(primaryResultDefValue, roleVars[roleIndex++]));
          }
          seriesPlotIndex++;
        }
      }

      Element xAxisOpts = processor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//XAxisOpts");
      // XAxisOpts is created only when missing, with staggered discrete tick values; existing axis
      // options are left untouched, and a failed creation skips the DiscreteOpts step.
      if (null == xAxisOpts) {
        xAxisOpts = processor.createElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D", "XAxisOpts");
        if (null != xAxisOpts) {
          Element discreteOpts = processor.createElement(xAxisOpts, "DiscreteOpts");
          discreteOpts.setAttribute("tickValueFitPolicy", "stagger");
        }
      }

      // The column variable is rewritten only when a partition item was found among the lift
      // synthetic items.
      if (null != partitionValue) {
        Element columnVarValue = processor.getElement("StatGraph//LayoutDataMatrix//ColumnVars//Value");
        if (null != columnVarValue) {
          columnVarValue.setTextContent(buildBirdId(primaryResultDefValue, partitionValue));
        }
      }

    }

    // Commits the element edits made through the processor; it runs on every path, including when
    // no element was touched.
    processor.updateStatGraphXML();
  }

  @Override
  protected void fixE2R_Residual(Graph residualGraph, boolean isResidOrInflHisto, boolean showInfluence) {
    // The base residual fix runs first, and then the relational items built on the predlog and
    // intolog generated items are removed from the residual graph's parent data definition.
    super.fixE2R_Residual(residualGraph, isResidOrInflHisto, showInfluence);

    ParentDataDefinition pdd = (ParentDataDefinition) residualGraph.getDataDefinition();

    // remove the relational data items based on the predlog and intolog generated items
    if (pdd != null) {
      GeneratedDataItem predlog = ConversionHelper.findGeneratedDataItem(pdd, "predlog");
      RelationalDataItem predlogRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, predlog);
      ConversionHelper.removeRelationalDataItem(pdd, predlogRdi);

      GeneratedDataItem intolog = ConversionHelper.findGeneratedDataItem(pdd, "intolog");
      RelationalDataItem intologRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, intolog);
      ConversionHelper.removeRelationalDataItem(pdd, intologRdi);
    }
  }

  @Override
  protected List<String> getMissingE2RHeatmapDataItems() {
    // A new list of the nine heat map statistic names is built on each call.
    List<String> dataItems = new ArrayList<String>();

    dataItems.add("cbar");
    dataItems.add("devresid");
    dataItems.add("difchisq");
    dataItems.add("difdev");
    dataItems.add("ilinklog");
    dataItems.add("likedist");
    dataItems.add("pearson");
    dataItems.add("resid");
    dataItems.add("stdreschi");

    return dataItems;
  }

  @Override
  protected String getHeatMapRowStat() {
    // resid is one of the names returned by getMissingE2RHeatmapDataItems.
    return "resid";
  }

  @Override
  protected String getHeatMapColumnStat() {
    // ilinklog is also one of the names returned by getMissingE2RHeatmapDataItems.
    return "ilinklog";
  }

  @Override
  protected void fixE2R_Tables(Graph fitModelGraph, Graph assessmentGraph) {
    // The base table fix runs first. A null assessment graph is allowed and skips the assessment
    // tables, but fitModelGraph is dereferenced directly, so callers must pass one.
    super.fixE2R_Tables(fitModelGraph, assessmentGraph);

    // remove columns from the assessment tables
    ParentDataDefinition assessmentPdd = assessmentGraph == null ? null : (ParentDataDefinition) assessmentGraph.getDataDefinition();
    if (assessmentPdd != null) {
      ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(assessmentPdd, "assessment");
      if (procQuery != null) {
        ResultDefinition fitStatisticsResDef = ConversionHelper.findResultDefinition(procQuery, "fitStatistics");
        // This column matches the misclassificationEventless synthetic item removed from
        // fitStatistics in fixE2R_Assessment, so the table no longer refers to it.
        ConversionHelper.removeTableColumn(report, fitStatisticsResDef, "misclassificationEventless");

        ResultDefinition liftResDef = ConversionHelper.findResultDefinition(procQuery, "lift");
        // The partition column is dropped from the lift, misclassification and roc tables in turn,
        // each found by name in the assessment query.
        ConversionHelper.removeTableColumn(report, liftResDef, "partition");

        ResultDefinition misclassificationResDef = ConversionHelper.findResultDefinition(procQuery, "misclassification");
        ConversionHelper.removeTableColumn(report, misclassificationResDef, "partition");

        ResultDefinition rocResDef = ConversionHelper.findResultDefinition(procQuery, "roc");
        ConversionHelper.removeTableColumn(report, rocResDef, "partition");
      }
    }

    // handle the responseProfile Table for the FitModel
    ParentDataDefinition fitModelPdd = (ParentDataDefinition) fitModelGraph.getDataDefinition();
    if (fitModelPdd != null) {
      // The fit model query is looked up with the type set in the constructor, logisticRegression,
      // and its responseProfile table then loses the eventString column.
      ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(fitModelPdd, fitModelProcQueryType);
      if (procQuery != null) {
        ResultDefinition responseProfileResDef = ConversionHelper.findResultDefinition(procQuery, "responseProfile");
        ConversionHelper.removeTableColumn(report, responseProfileResDef, "eventString");
      }
    }
  }
}
