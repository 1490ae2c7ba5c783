/*
 * Upgrades the decision-tree parts of a report model from one report format to the next.
 * convertDecisionTrees is the entry point. For "e2r or r2r" input at the "production" version, it
 * first recomputes the maxLevels arguments in decision tree queries and restyles the graphs in
 * each decisionTreeContainer composite. For every input it then removes groupOrder from decision
 * tree bar charts and rewrites partitioned lift assessment graphs to refer to the lift result
 * definition. Each graph is edited through its own StatGraphProcessor, which is flushed with
 * updateStatGraphXML after the edits. When an expected piece is missing, a location message is
 * logged and that piece is left unchanged.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.MessageHolder;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class DecisionTreeConverter82to83
{
  /**
   * Receives the location messages written whenever an expected graph, argument or definition is
   * missing.
   */
  ReportLogger reportLogger = new ReportLogger(getClass().getName());
  
  public static final String GRAPHTYPE_DECISIONTREE = "decisionTree";
  public static final String ASSESSMENT_LIFT = "lift";
  public static final String ASSESSMENT_ROC = "ROC";
  public static final String ASSESSMENT_MISCLASSIFICATION = "misclassification";
  public static final String LIFT_TYPE_LIFT = "lift";
  public static final String LIFT_TYPE_CUMULATIVE_LIFT = "cumulativeLift";
  
  private SASReport report;
  private String startVersion;
  private String finalVersion;
  private PromotionInputType promotionInputType;
  
  private DecisionTreeConverter82to83() {}
  
  /**
   * Filled only by addE2RProductionChanges with the report's decision tree parent data
   * definitions; it stays null on the other paths.
   */
  private List<ParentDataDefinition> decisionTreePdds = null;
  
  /**
   * The report is edited in place. promotionInputType decides in convertDecisionTrees which group
   * of changes runs.
   */
  public DecisionTreeConverter82to83(SASReport report, String startVersion, String finalVersion, PromotionInputType promotionInputType)
  {
    this.report = report;
    this.startVersion = startVersion;
    this.finalVersion = finalVersion;
    this.promotionInputType = promotionInputType;
  }
  
  /**
   * The production-only changes run before addAllChanges, so the report-wide graph edits always
   * see the restyled graphs. Any other source value, or an e2r/r2r version other than
   * "production", skips straight to addAllChanges.
   */
  public void convertDecisionTrees()
  {
    if (promotionInputType.source.equals("e2r or r2r"))
    {
      if (promotionInputType.version.equals("production")) {
        addE2RProductionChanges();
      }
    }
    else if (promotionInputType.source.equals("from scratch")) {
      addFromScratchChanges();
    }
    addAllChanges();
  }
  
  private void addE2RProductionChanges()
  {
    // Only the first data definition of each decision tree parent is corrected; the others in its
    // list are left as they are.
    decisionTreePdds = ConversionHelper.findParentDataDefinitionsOfType(this.report, "decisionTree");
    if (decisionTreePdds != null) {
      for (ParentDataDefinition pdd : decisionTreePdds)
      {
        List<DataDefinition> dataDefs = pdd.getDataDefinitionList();
        if ((dataDefs != null) && (!dataDefs.isEmpty()))
        {
          DataDefinition dataDef = dataDefs.get(0);
          correctAllMaxLevels(dataDef.getProceduralQuery());
        }
      }
    }
    CompositeVisuals compositeVisuals = this.report.getCompositeVisuals();
    if (compositeVisuals != null) {
      // Only composites of type "decisionTreeContainer" are touched. Each of the four fixups finds
      // its own graph in the composite and logs independently when that graph is absent.
      for (CompositeVisual compositeVisual : compositeVisuals.getCompositeVisualList()) {
        if (compositeVisual.getType().equals("decisionTreeContainer"))
        {
          fixupE2RDecisionTreeGraph(compositeVisual);
          fixupE2RIciclePlotGraph(compositeVisual);
          fixupE2RVarImportanceGraph(compositeVisual);
          fixupE2RAssessmentGraph(compositeVisual);
        }
      }
    }
  }
  
  /**
   * Adjusts the maxLevels argument of every argument group in the query's "actions" list, using
   * the depth of that group's node path. A null query or a missing actions list leaves everything
   * unchanged.
   */
  private void correctAllMaxLevels(ProceduralQuery procQuery)
  {
    if (procQuery != null)
    {
      ListArgument actions = ConversionHelper.getListArgumentByPurpose(procQuery.getArguments(), "actions");
      if (actions != null)
      {
        // This one flag is shared with fixupMaxLevels, so at most one location message is logged
        // per query, whether the cause is a non-group action or a group without maxLevels.
        boolean logged = false;
        for (ArgumentValueInterface action : actions.getArgumentValueList()) {
          if ((action instanceof ArgumentGroup))
          {
            ArgumentGroup argGroup = (ArgumentGroup)action;
            int nodeDepth = calcNodeDepth(argGroup);
            logged = fixupMaxLevels(argGroup, nodeDepth, logged);
          }
          else if (!logged)
          {
            MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), procQuery, this.reportLogger);
            logged = true;
          }
        }
      }
    }
  }
  
  /**
   * Copies the bin count of the lift assessment in the same composite onto the tree graph as the
   * "nBins" editor property, then applies the single-selection and legend styling.
   */
  private void fixupE2RDecisionTreeGraph(CompositeVisual compositeVisual)
  {
    Graph dtreeGraph = ConversionHelper.findGraphInCompositeVisual(compositeVisual, "decisionTree");
    Graph assessmentGraph = ConversionHelper.findGraphInCompositeVisual(compositeVisual, "liftAssessment");
    if ((dtreeGraph != null) && (assessmentGraph != null))
    {
      ParentDataDefinition assessParentDD = ConversionHelper.findParentDataDefinitionForGraph(this.report, assessmentGraph);
      if (assessParentDD != null)
      {
        List<DataDefinition> assessDDList = assessParentDD.getDataDefinitionList();
        if ((assessDDList != null) && (!assessDDList.isEmpty()))
        {
          DataDefinition assessDD = (DataDefinition)assessDDList.get(0);
          ProceduralQuery procQuery = assessDD.getProceduralQuery();
          
          Argument binCountArg = ConversionHelper.findArgument(procQuery, "binCount");
          if (binCountArg != null)
          {
            // The bin count is stored as a string, so a binCount of 20 becomes the property value
            // "20".
            int binCount = ((IntValue)binCountArg.getArgumentValue()).getValue();
            ConversionHelper.addOrUpdateGraphEditorProperty(dtreeGraph, "nBins", "" + binCount);
          }
        }
      }
      else
      {
        MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), compositeVisual, this.reportLogger);
      }
    }
    else
    {
      // This branch is taken when either the tree graph or the lift assessment graph is missing
      // from the composite.
      MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), compositeVisual, this.reportLogger);
    }
    // The styling below depends only on the tree graph, so it still runs when no assessment graph
    // or bin count was found.
    if (dtreeGraph != null)
    {
      dtreeGraph.setApplyDynamicBrushes("no");
      StatGraphProcessor processor = new StatGraphProcessor(dtreeGraph);
      Element statGraph = processor.getElement("StatGraph");
      if (statGraph != null) {
        statGraph.setAttribute("selectionMode", "single");
      }
      Element decisionTree = processor.getElement("StatGraph//DecisionTree");
      if (decisionTree != null) {
        decisionTree.setAttribute("selectable", "true");
      }
      Element discreteLegend = processor.getElement("StatGraph//DiscreteLegend");
      if (discreteLegend != null)
      {
        discreteLegend.setAttribute("border", "false");
        discreteLegend.setAttribute("hAlign", "left");
        discreteLegend.setAttribute("opaque", "false");
        discreteLegend.setAttribute("vAlign", "bottom");
      }
      processor.updateStatGraphXML();
    }
  }
  
  /**
   * Points a partitioned lift assessment's StatGraph at the lift result definition. It collects
   * the synthetic item names of the "lift" items by purpose, then rewrites the data map entry,
   * series plot axes and roles, and the column variable as ids of the form result#item built by
   * buildBirdId.
   */
  protected void fixupAssessmentValidationResultDefinitions(Graph assessmentGraph)
  {
    StatGraphProcessor processor = new StatGraphProcessor(assessmentGraph);
    // The graph's data definition is expected to be a ParentDataDefinition; a null one leaves
    // every collected name null, so only updateStatGraphXML runs.
    ParentDataDefinition pdd = (ParentDataDefinition)assessmentGraph.getDataDefinition();
    

    String primaryResultDefValue = null;
    String partitionValue = null;
    String percentileValue = null;
    String cumulativeLiftValue = null;
    String cumulativeLiftBestValue = null;
    String observationCountValue = null;
    String eventCountValue = null;
    if (pdd != null)
    {
      ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
      ResultDefinition primaryResultDefinition = ConversionHelper.findResultDefinition(procQuery, "lift");
      if (primaryResultDefinition != null) {
        primaryResultDefValue = primaryResultDefinition.getName();
      }
      ArrayList<ResultDefinition> resultDefinitions = new ArrayList<>();
      // The graph's list is replaced only when a primary definition was found.
      if (primaryResultDefinition != null)
      {
        resultDefinitions.add(primaryResultDefinition);
        assessmentGraph.setResultDefinitionObjectList(resultDefinitions);
      }
      

      SyntheticItems primarySyntheticItems = ConversionHelper.findSyntheticItems(pdd, "lift");
      if (primarySyntheticItems != null) {
        // When two items share a purpose, the later one wins. Items with any other purpose are
        // ignored.
        for (Item item : primarySyntheticItems.getItemList()) {
          if ("partition".equals(item.getPurpose()))
          {
            partitionValue = item.getName();
          }
          else if ("percentile".equals(item.getPurpose()))
          {
            percentileValue = item.getName();
          }
          else if ("cumulativeLift".equals(item.getPurpose()))
          {
            cumulativeLiftValue = item.getName();
          }
          else if ("cumulativeLiftBest".equals(item.getPurpose()))
          {
            cumulativeLiftBestValue = item.getName();
          }
          else if ("observationCount".equals(item.getPurpose()))
          {
            observationCountValue = item.getName();
          }
          else if ("eventCount".equals(item.getPurpose())) {
            eventCountValue = item.getName();
          }
        }
      }
    }
    // All StatGraph rewrites depend on a primary lift result definition having been found. Without
    // it the XML is flushed unchanged.
    if (primaryResultDefValue != null)
    {
      Element entry = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
      if (entry != null) {
        entry.setAttribute("data", primaryResultDefValue);
      }
      List<Element> seriesPlots = processor.getElements("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//SeriesPlot");
      if ((seriesPlots != null) && (seriesPlots.size() > 0))
      {
        int seriesPlotIndex = 0;
        // Series plots are matched by position: the first takes the cumulative lift item as its y
        // variable and the second takes the cumulative lift best item.
        String[] seriesPlotYVars = { cumulativeLiftValue, cumulativeLiftBestValue };
        for (Element seriesPlot : seriesPlots)
        {
          // Every series plot shares the percentile item as its x variable. For example, result
          // "lift1" with percentile item "pct" gives "lift1#pct".
          seriesPlot.setAttribute("x", buildBirdId(primaryResultDefValue, percentileValue));
          Element yVarValue = processor.getElement(seriesPlot, "YVars//Value");
          if (yVarValue != null) {
            yVarValue.setTextContent(buildBirdId(primaryResultDefValue, seriesPlotYVars[seriesPlotIndex]));
          }
          List<Element> roles = processor.getElements(seriesPlot, "Roles//Role");
          int roleIndex = 0;
          // Roles are filled by position, in the order cumulative lift, cumulative lift best,
          // observation count, event count.
          String[] roleVars = { cumulativeLiftValue, cumulativeLiftBestValue, observationCountValue, eventCountValue };
          for (Element role : roles)
          {
            role.setTextContent(buildBirdId(primaryResultDefValue, roleVars[roleIndex]));
            roleIndex++;
          }
          seriesPlotIndex++;
        }
      }
      Element xAxisOpts = processor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//XAxisOpts");
      // Axis options that already exist are kept as they are. When none exist, they are created
      // with a DiscreteOpts child whose tick labels stagger.
      if (xAxisOpts == null)
      {
        xAxisOpts = processor.createElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D", "XAxisOpts");
        if (xAxisOpts != null)
        {
          Element discreteOpts = processor.createElement(xAxisOpts, "DiscreteOpts");
          discreteOpts.setAttribute("tickValueFitPolicy", "stagger");
        }
      }
      // The column variable is rewritten only when a partition item exists. It then splits the
      // matrix by partition, such as training versus validation.
      if (partitionValue != null)
      {
        Element columnVarValue = processor.getElement("StatGraph//LayoutDataMatrix//ColumnVars//Value");
        if (columnVarValue != null) {
          columnVarValue.setTextContent(buildBirdId(primaryResultDefValue, partitionValue));
        }
      }
    }
    processor.updateStatGraphXML();
  }
  
  /**
   * Joins the two names with '#'. String.format renders a null part as "null", so a missing item
   * name still produces an id such as "lift1#null".
   */
  protected String buildBirdId(String resultDefinition, String biValue)
  {
    return String.format("%s#%s", new Object[] { resultDefinition, biValue });
  }
  
  /**
   * Turns off dynamic brushes and switches the icicle plot's StatGraph to single selection. It
   * logs instead when the composite has no icicle plot.
   */
  private void fixupE2RIciclePlotGraph(CompositeVisual compositeVisual)
  {
    Graph icicleGraph = ConversionHelper.findGraphInCompositeVisual(compositeVisual, "iciclePlot");
    if (icicleGraph != null)
    {
      icicleGraph.setApplyDynamicBrushes("no");
      StatGraphProcessor processor = new StatGraphProcessor(icicleGraph);
      Element statGraph = processor.getElement("StatGraph");
      if (statGraph != null) {
        statGraph.setAttribute("selectionMode", "single");
      }
      processor.updateStatGraphXML();
    }
    else
    {
      MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), compositeVisual, this.reportLogger);
    }
  }
  
  /**
   * Only the brush setting changes here; this graph's StatGraph XML is not touched.
   */
  private void fixupE2RVarImportanceGraph(CompositeVisual compositeVisual)
  {
    Graph varImportanceGraph = ConversionHelper.findGraphInCompositeVisual(compositeVisual, "varImportance");
    if (varImportanceGraph != null)
    {
      varImportanceGraph.setApplyDynamicBrushes("no");
    }
    else
    {
      MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), compositeVisual, this.reportLogger);
    }
  }
  
  /**
   * Restyles the lift assessment graph: axis options depend on the assessment type editor
   * property, and the legend gets a border, unlike the decision tree legend.
   */
  private void fixupE2RAssessmentGraph(CompositeVisual compositeVisual)
  {
    Graph assessmentGraph = ConversionHelper.findGraphInCompositeVisual(compositeVisual, "liftAssessment");
    if (assessmentGraph != null)
    {
      assessmentGraph.setApplyDynamicBrushes("no");
      StatGraphProcessor processor = new StatGraphProcessor(assessmentGraph);
      buildXAxisOpts(processor);
      buildYAxisOpts(processor);
      Element discreteLegend = processor.getElement("StatGraph//DiscreteLegend");
      if (discreteLegend != null)
      {
        discreteLegend.setAttribute("border", "true");
        discreteLegend.setAttribute("hAlign", "left");
        discreteLegend.setAttribute("opaque", "false");
        discreteLegend.setAttribute("vAlign", "bottom");
      }
      processor.updateStatGraphXML();
    }
    else
    {
      MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), compositeVisual, this.reportLogger);
    }
  }
  
  /**
   * "from scratch" input currently adds nothing of its own; it receives only the changes in
   * addAllChanges.
   */
  private void addFromScratchChanges() {}
  
  /**
   * Scans every Graph in the report, whatever the input type. Graph types are compared without
   * regard to case here, whereas the composite lookups above use exact type strings.
   */
  private void addAllChanges()
  {
    List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(this.report, Graph.class);
    if (elements != null) {
      for (ReportElement element : elements)
      {
        Graph graph = (Graph)element;
        if ("decisionTree".equalsIgnoreCase(graph.getGraphType()))
        {
          removeGoupOrderAttr(graph);
        }
        else if (("liftAssessment".equalsIgnoreCase(graph.getGraphType())) && 
          (isPartitioned(graph))) {
          fixupAssessmentValidationResultDefinitions(graph);
        }
      }
    }
  }
  
  /**
   * Removes groupOrder from every BarChartParm in the graph. The XML is flushed only when the
   * processor returned a list.
   */
  private void removeGoupOrderAttr(Graph graph)
  {
    StatGraphProcessor processor = new StatGraphProcessor(graph);
    List<Element> barChartParms = processor.getElements("StatGraph//BarChartParm");
    if (barChartParms != null)
    {
      for (Element barChartParm : barChartParms) {
        barChartParm.removeAttribute("groupOrder");
      }
      processor.updateStatGraphXML();
    }
  }
  
  /**
   * A group with no nodePath argument counts as depth 1. For example, "a**\t\t**b**\t\t**c" splits
   * into 3 segments, so its depth is 3. An empty path also gives 1, because Java's split returns
   * one empty segment.
   */
  private int calcNodeDepth(ArgumentGroup argGroup)
  {
    int retval = 1;
    String nodePath = null;
    Argument nodePathArg = ConversionHelper.getArgumentByPurpose(argGroup, "nodePath");
    if (nodePathArg != null) {
      nodePath = ((StringValue)nodePathArg.getArgumentValue()).getValue();
    }
    if (nodePath != null) {
      // the depth is the number of segments in the node path
      retval = nodePath.split("\\*\\*\t\t\\*\\*").length;
    }
    return retval;
  }
  
  /**
   * Rebuilds maxLevels as node depth plus the remaining levels. Split groups lose one level, and a
   * remainder of exactly 1 is raised to 2. Example: value 5, depth 2, "split" gives 5-2-1=2, so
   * the result is 4. Value 3, depth 2, another group gives 1, which is raised to 2, so the result
   * is 4.
   */
  private boolean fixupMaxLevels(ArgumentGroup argGroup, int nodeDepth, boolean logged)
  {
    String groupType = argGroup.getGroup();
    Argument maxLevelsArg = ConversionHelper.getArgumentByPurpose(argGroup, "maxLevels");
    if (maxLevelsArg != null)
    {
      IntValue maxLevelsIntValue = (IntValue)maxLevelsArg.getArgumentValue();
      int maxLevels = maxLevelsIntValue.getValue() - nodeDepth;
      if ("split".equals(groupType)) {
        maxLevels--;
      }
      if (maxLevels == 1) {
        maxLevels++;
      }
      maxLevels = nodeDepth + maxLevels;
      maxLevelsIntValue.setValue(maxLevels);
    }
    else if (!logged)
    {
      MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), argGroup, this.reportLogger);
      

      logged = true;
    }
    // The flag is returned so the caller can carry it across the rest of the actions list.
    return logged;
  }
  
  /**
   * Sets x axis options only for ROC and misclassification assessments; lift graphs and
   * unrecognised types keep their x axis. When no XAxisOpts exists and there is no LayoutOverlay
   * to create one under, nothing is changed.
   */
  private void buildXAxisOpts(StatGraphProcessor processor)
  {
    Element statGraph = processor.getElement("StatGraph");
    if (statGraph != null)
    {
      Element xAxisOpts = processor.getElement("StatGraph//XAxisOpts");
      String assessmentType = getAssessmentType(processor.getGraph());
      if ((assessmentType != null) && (!assessmentType.equals("lift")))
      {
        if (xAxisOpts == null)
        {
          Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlay");
          if (layoutOverlay != null) {
            xAxisOpts = processor.createElement(layoutOverlay, "XAxisOpts");
          }
        }
        if (xAxisOpts != null)
        {
          xAxisOpts.setAttribute("display", "LABEL TICKVALUES");
          xAxisOpts.setAttribute("offsetMax", "0");
          // Misclassification charts get a fixed "Response" label and no grid lines. ROC charts
          // get grid lines.
          if (assessmentType.equals("misclassification"))
          {
            xAxisOpts.setAttribute("label", "Response");
            xAxisOpts.setAttribute("gridDisplay", "off");
          }
          else
          {
            xAxisOpts.setAttribute("gridDisplay", "on");
          }
        }
      }
    }
  }
  
  /**
   * Sets y axis options for each recognised assessment type, creating a YAxisOpts directly under
   * StatGraph when none exists. An unrecognised or missing type leaves the y axis untouched.
   */
  private void buildYAxisOpts(StatGraphProcessor processor)
  {
    Graph graph = processor.getGraph();
    SASReport report = graph.getSASReport();
    ConversionHelper.findParentDataDefinitionForGraph(report, graph);
    


    Element statGraph = processor.getElement("StatGraph");
    if (statGraph != null)
    {
      Element yAxisOpts = processor.getElement("StatGraph//YAxisOpts");
      String assessmentType = getAssessmentType(processor.getGraph());
      if (assessmentType != null)
      {
        if (yAxisOpts == null) {
          yAxisOpts = processor.createElement(statGraph, "YAxisOpts");
        }
        if (assessmentType.equals("lift"))
        {
          // The lift type defaults to cumulative, so a graph with no liftType property is labelled
          // "Cumulative Lift".
          yAxisOpts.setAttribute("label", getLiftType(processor.getGraph()).equals("cumulativeLift") ? "Cumulative Lift" : "Lift");
        }
        else if (assessmentType.equals("ROC"))
        {
          yAxisOpts.setAttribute("display", "LABEL TICKVALUES");
          yAxisOpts.setAttribute("gridDisplay", "on");
        }
        else if (assessmentType.equals("misclassification"))
        {
          yAxisOpts.setAttribute("display", "TICKVALUES");
          yAxisOpts.setAttribute("gridDisplay", "on");
          // Misclassification counts are whole numbers, so the linear axis is marked as integer
          // and given a tick value format element.
          Element linearOpts = processor.createElement(yAxisOpts, "LinearOpts");
          linearOpts.setAttribute("integer", "true");
          processor.createElement(linearOpts, "TickValueFormatOpts");
        }
      }
    }
  }
  
  /**
   * Accepts only the three known assessment values, matched exactly. Anything else, including a
   * different letter case or a missing property, yields null, which makes both axis builders skip
   * the graph.
   */
  private String getAssessmentType(Graph graph)
  {
    EditorProperty editorProp = ConversionHelper.findGraphEditorProperty(graph, "assessmentType");
    if (editorProp != null)
    {
      String assessmentType = editorProp.getValue();
      if (assessmentType != null)
      {
        switch (assessmentType)
        {
        case "lift": 
          return "lift";
        case "misclassification": 
          return "misclassification";
        case "ROC": 
          return "ROC";
        default: 
          break;
        }
      }
    }
    return null;
  }
  
  /**
   * Unlike getAssessmentType, this never returns null: a missing or unknown liftType falls back to
   * "cumulativeLift".
   */
  private String getLiftType(Graph graph)
  {
    EditorProperty editorProp = ConversionHelper.findGraphEditorProperty(graph, "liftType");
    if (editorProp != null)
    {
      String liftType = editorProp.getValue();
      if (liftType != null)
      {
        switch (liftType)
        {
        case "lift": 
          return "lift";
        case "cumulativeLift": 
          return "cumulativeLift";
        default: 
          break;
        }
      }
    }
    return "cumulativeLift";
  }
  
  /**
   * Resolves the assessment's dependent variable to its cross-reference or label in the data
   * source. The lookup runs only when the variable's base id resolves and the parent has a data
   * source; otherwise the result is null.
   */
  private String findAssessmentDepVarName(ParentDataDefinition pdd)
  {
    String retval = null;
    ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "assessment");
    if (procQuery != null)
    {
      Argument arg = ConversionHelper.findArgument(procQuery, "dependentVariable");
      if (arg != null)
      {
        String depVarBirdId = ((ReferenceValue)arg.getArgumentValue()).getValue();
        if (depVarBirdId != null)
        {
          String depVarBaseBirdId = ConversionHelper.findBaseBirdId(pdd, depVarBirdId);
          DataSource dataSource = pdd.getDataSourceObject();
          if ((dataSource != null) && (depVarBaseBirdId != null)) {
            retval = ConversionHelper.findXrefOrLabelForBirdId(dataSource, depVarBirdId);
          }
        }
      }
    }
    return retval;
  }
  
  /**
   * Reads the boolean "usesPartition" argument from the first data definition of the graph's
   * parent. A graph with no parent, or a query without that argument, counts as not partitioned.
   */
  private boolean isPartitioned(Graph graph)
  {
    boolean retval = false;
    ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(this.report, graph);
    if (pdd != null)
    {
      DataDefinition dataDef = (DataDefinition)pdd.getDataDefinitionList().get(0);
      ProceduralQuery procQuery = dataDef.getProceduralQuery();
      Argument usesPartitionArg = ConversionHelper.findArgument(procQuery, "usesPartition");
      if (usesPartitionArg != null) {
        retval = ((BooleanValue)usesPartitionArg.getArgumentValue()).getValue();
      }
    }
    return retval;
  }
}
