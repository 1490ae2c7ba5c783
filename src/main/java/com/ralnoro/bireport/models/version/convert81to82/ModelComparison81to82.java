/*
 * Upgrades model comparison graphs in a report in place. A fit graph gains a relative importance
 * heatmap graph, and when a layout visual shows the fit graph, the two are placed side by side in
 * a new pair of subcontainers. An assessment graph has its validate-prefixed assessment type
 * rewritten, gains ROC and misclassification graphs when its data holds a misclassification
 * result, and is moved onto its train result definition when one exists.
 * addRelativeImportanceGraph is the only public method; it walks the report's graphs and
 * dispatches to the private builders, which share the report and name factory given to the
 * constructor. Sibling result definitions are always found through the first result definition
 * name listed on a graph.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;

public class ModelComparison81to82 {
  /**
   * Editor property value that marks a graph as a model comparison fit graph; isModelComparisonFit
   * compares each visualType property against it.
   */
  private String MODEL_COMPARISON_FIT = "MODEL_COMPARISON_FIT";

  /**
   * The report converted in place: graphs, visual elements, composite members and layout
   * containers are added to or rearranged within it.
   */
  private SASReport report = null;
  /**
   * Supplies a fresh unique name for each graph, visual, container and visual container this class
   * creates.
   */
  private UniqueNameFactory factory = null;

  /**
   * Only stores its arguments; no conversion runs until addRelativeImportanceGraph is called.
   */
  public ModelComparison81to82(final SASReport report, final UniqueNameFactory factory) {
    this.report = report;
    this.factory = factory;
  }

  /**
   * Visits every Graph in the report and converts it by kind. A graph whose visualType is the fit
   * value gets a relative importance graph. A graph whose visualType is modelComparison gets ROC
   * and misclassification graphs when its data has a misclassification result, has its assessment
   * type rewritten, and is moved onto a train result definition when one exists. Graphs of neither
   * kind are left alone.
   */
  public void addRelativeImportanceGraph() {
    final List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
    for (int i = 0; i < elements.size(); i++) {
      final Graph graph = (Graph) elements.get(i);
      final VisualElements reportElements = report.getVisualElements();
      if (reportElements != null) {
        // Position of the graph among the report's visual elements; new graphs are inserted just
        // after it at j + 1. If the graph is not in that list, indexOf gives -1 and insertion
        // lands at position 0.
        final int j = reportElements.getVisualElementList().indexOf(graph);
        if (isModelComparisonFit(graph)) {
          addGraphElement(graph, j + 1);
        } else if (isMcAssessment(graph)) {
            // Assumes an assessment graph's data definition is a ParentDataDefinition; the cast
            // fails otherwise.
            if (isCategoryResponse((ParentDataDefinition) graph.getDataDefinition())) {
              addCategoricalGraphs(graph, j + 1);
            }
            // Runs for every assessment graph, whether or not categorical graphs were added.
            updateAssessmentEditorProperties(graph);
            // The check reads the graph's current first result definition object, so it must run
            // before updateAssessment replaces that list.
            if (needsTrainResDefUpdated(graph)) {
              updateAssessment(graph);
            }
        }
      }
    }
  }

  /**
   * True only when some editor property has key visualType and value modelComparison; null or
   * empty editor properties give false.
   */
  private boolean isMcAssessment(final Graph graph) {
    EditorProperties editorProps = graph.getEditorProperties();
    if (editorProps != null && editorProps.getList().size() != 0) {
      List<EditorProperty> currentList = editorProps.getList();
      for (EditorProperty prop : currentList) {
        if ("visualType".equals(prop.getPropertyKey()) && "modelComparison".equals(prop.getValue())) {
          return true;
        }
      }
    } else {
      return false;
    }

    return false;
  }

  /**
   * Maps the purpose of the graph's first result definition object to its train counterpart, such
   * as liftGroup to trainLiftGroup, and answers true when that counterpart exists beside it.
   * Expects a non-empty result definition object list; a purpose outside the four cases gives
   * false.
   */
  private boolean needsTrainResDefUpdated(final Graph graph) {
    final ResultDefinition resultDefinition =  (ResultDefinition) graph.getResultDefinitionObjectList().get(0);
    if (resultDefinition != null) {
        // Each branch asks getResultDefinitionForGraph, which searches only the collection holding
        // the graph's first listed result definition name, so the train group must live in that
        // same collection.
        if (resultDefinition.getPurpose().equals("assessmentGroup") && getResultDefinitionForGraph(graph, "trainAssessmentGroup") != null) {
          return true;
        } else if (resultDefinition.getPurpose().equals("liftGroup") && getResultDefinitionForGraph(graph, "trainLiftGroup") != null) {
          return true;
        } else if (resultDefinition.getPurpose().equals("rocGroup") && getResultDefinitionForGraph(graph, "trainRocGroup") != null) {
          return true;
        } else if (resultDefinition.getPurpose().equals("misclassificationGroup") && getResultDefinitionForGraph(graph, "trainMisclassificationGroup") != null){
          return true;
        }
    }
    return false;
  }

  /**
   * Finds the first assessmentType editor property and, for the six validate-prefixed values,
   * drops the prefix and adds a partitionType property of validation. For example validateGraphROC
   * becomes graphROC plus the new partitionType; a value with no case, such as lift, is left as is
   * and nothing is added.
   */
  private void updateAssessmentEditorProperties(final Graph graph) {
    EditorProperties editorProps = graph.getEditorProperties();
    if (editorProps != null && editorProps.getList().size() != 0) {
      List<EditorProperty> currentList = editorProps.getList();
      EditorProperty visualTypeProp = null;
      for (EditorProperty prop : currentList) {
          if ("assessmentType".equals(prop.getPropertyKey())) {
            visualTypeProp = prop;
            break;
        }
      }
      // No assessmentType property means there is nothing to rewrite.
      if (visualTypeProp == null) return;
      switch (visualTypeProp.getValue()) {
        case "validateCumulative" :
        visualTypeProp.setValue("cumulative");
        editorProps.add(new EditorProperty("partitionType", "validation"));
        break;
        case "validateLift" :
        visualTypeProp.setValue("lift");
        editorProps.add(new EditorProperty("partitionType", "validation"));
        break;
        case "validateGraphROC" :
        visualTypeProp.setValue("graphROC");
        editorProps.add(new EditorProperty("partitionType", "validation"));
        break;
        case "validateGraphMisclassification" :
        visualTypeProp.setValue("graphMisclassification");
        editorProps.add(new EditorProperty("partitionType", "validation"));
        break;
        case "validateObserved" :
        visualTypeProp.setValue("observed");
        editorProps.add(new EditorProperty("partitionType", "validation"));
        break;
        case "validatePredicted" :
        visualTypeProp.setValue("predicted");
        editorProps.add(new EditorProperty("partitionType", "validation"));
        break;
      }
    } else {
      return;
    }
  }

  /**
   * Repoints an assessment graph from its combined result definition to the train one chosen by
   * purpose: assessmentGroup, liftGroup, rocGroup and misclassificationGroup map to their
   * train-prefixed siblings. Returns without change when the first result definition object is
   * null, its purpose has no case, or the sibling is missing.
   */
  private void updateAssessment(final Graph graph) {
    final ResultDefinition trainAndValidatedResultDef =  (ResultDefinition) graph.getResultDefinitionObjectList().get(0);
    // The old name is read before updateGraphResultDefList replaces the list, because the GTML
    // rewrite needs it to find the text to replace.
    final String trainAndValidateGroupName = (String) graph.getResultDefinitionList().get(0);
    ResultDefinition trainGroup = null;
    String trainGroupName = null;
    if (trainAndValidatedResultDef == null) return;
        switch (trainAndValidatedResultDef.getPurpose()) {
          case "assessmentGroup":
            trainGroup = getResultDefinitionForGraph(graph, "trainAssessmentGroup");
            break;
          case "liftGroup":
            trainGroup = getResultDefinitionForGraph(graph, "trainLiftGroup");
            break;
          case "rocGroup":
            trainGroup = getResultDefinitionForGraph(graph, "trainRocGroup");
            break;
          case "misclassificationGroup":
            trainGroup = getResultDefinitionForGraph(graph, "trainMisclassificationGroup");
            break;
        }
    if (trainGroup == null) return;
    trainGroupName = trainGroup.getName();

    // After this call the train group is the graph's only result definition.
    updateGraphResultDefList(graph, trainGroupName, trainGroup);

    updateAssessmentGTML(graph, trainAndValidateGroupName,trainGroupName);
  }

  /**
   * Replaces both result definition lists with one-element lists holding the train group name and
   * object, dropping any other entries. The double-brace syntax builds anonymous ArrayList
   * subclasses, which behave as ordinary mutable lists.
   */
  void updateGraphResultDefList(final Graph graph, final String trainGroupName, final ResultDefinition trainGroup) {
    graph.setResultDefinitionList(new ArrayList<String>() {
      {
        add(trainGroupName);
      }
    });
    graph.setResultDefinitionObjectList(new ArrayList<ResultDefinition>() {
      {
        add(trainGroup);
      }
    });
  }

  /**
   * Rewrites the graph's GTML so its data references point at the train group. DataNameMap entries
   * get their data attribute set outright, while series plot, bar chart, value, role and column
   * texts have each occurrence of the old name replaced. Replacement is plain substring
   * replacement, so an id such as old#item becomes train#item and keeps its item part.
   */
  void updateAssessmentGTML(final Graph graph, final String trainAndValidateGroupName, final String trainGroupName) {
    final StatGraphProcessor processor = new StatGraphProcessor(graph);
    List<Element> elements = processor.getElements("StatGraph/Meta/DataNameMap/Entry");
    for (Element entry : elements) {
      entry.setAttribute("data", trainGroupName);
    }

    elements = processor.getElements("StatGraph/LayoutOverlay/SeriesPlot");
    for (Element seriesPlot : elements) {
      // DOM getAttribute returns an empty string for a missing attribute, so a series plot with no
      // group skips this rewrite.
      final String group = seriesPlot.getAttribute("group");
      if (group != null && group.length() > 0) {
        seriesPlot.setAttribute("group", group.replace(trainAndValidateGroupName, trainGroupName));
      } 
      // Unlike group, x is rewritten without a presence check.
      seriesPlot.setAttribute("x", seriesPlot.getAttribute("x").replace(trainAndValidateGroupName,trainGroupName));
    }
    elements = processor.getElements("StatGraph/LayoutOverlay/SeriesPlot/YVars/Value");
    for (Element yValue : elements) {
      yValue.setTextContent(yValue.getTextContent().replace(trainAndValidateGroupName,trainGroupName));
    }

    // These bar chart paths match the LayoutDataMatrix structure that addGtmlForMisclassification
    // builds.
    elements = processor.getElements("StatGraph/LayoutDataMatrix/LayoutPrototypeOverlay2D/BarChartParm");
    for(Element barChartParm : elements) {
      barChartParm.setAttribute("category", barChartParm.getAttribute("category").replace(trainAndValidateGroupName, trainGroupName));
      barChartParm.setAttribute("group", barChartParm.getAttribute("group").replace(trainAndValidateGroupName, trainGroupName));
    }
    elements = processor.getElements("StatGraph/LayoutDataMatrix/LayoutPrototypeOverlay2D/BarChartParm/ResponseVars/Value");
    for (Element respVal : elements) {
      respVal.setTextContent(respVal.getTextContent().replace(trainAndValidateGroupName,trainGroupName));
    }

    elements = processor.getElements("StatGraph/LayoutDataMatrix/LayoutPrototypeOverlay2D/BarChartParm/Roles/Role");
    for (Element role : elements) {
      role.setTextContent(role.getTextContent().replace(trainAndValidateGroupName, trainGroupName));
    }
    elements = processor.getElements("StatGraph/LayoutDataMatrix/ColumnVars/Value");
    for (Element colVal : elements) {
      colVal.setTextContent(colVal.getTextContent().replace(trainAndValidateGroupName,trainGroupName));
    }

    // The edits above are made on elements obtained from the processor; updateStatGraphXML follows
    // them, as in each GTML builder in this class.
    processor.updateStatGraphXML();
  }

  /**
   * Adds ROC and misclassification graphs for the graph passed as fitGraph, using result
   * definitions from the first child data definition of its ParentDataDefinition. Each new graph
   * gets a unique name, its result definition by purpose when present, the source graph's data
   * name, a label, a title, editor properties and built GTML. Both are then placed after the
   * source graph and joined to its composite visual.
   */
  private void addCategoricalGraphs(final Graph fitGraph, final int index) {
    final DataDefinition dd =  (DataDefinition) ((ParentDataDefinition) fitGraph.getDataDefinition()).getDataDefinitionList().get(0);
    // A null first child stops before anything is created or inserted.
    if (dd == null)return;
    final Graph rocGraph = new Graph();
    rocGraph.setGraphType("modelComparisonRoc");
    final String rocGraphName = factory.makeName(Graph.class);;
    rocGraph.setName(rocGraphName);
    // First result definition whose purpose is rocGroup; when there is none, the ROC graph gets no
    // result definition list.
    final ResultDefinition rocResultDefinition = dd.getResultDefinitions().getResultDefinitionList()
                .stream()
                .filter(d-> d.getPurpose().equals("rocGroup"))
                .findFirst()
                .orElse(null);
    if (rocResultDefinition != null) {
      // The list must be set before addGtmlForROC, which looks the result definitions up again
      // through this graph's own first listed name.
      rocGraph.setResultDefinitionList(new ArrayList<String>() {
        {
          add(rocResultDefinition.getName());
        }
      });
    }
    rocGraph.setDataName(fitGraph.getDataName());
    rocGraph.setLabel("ROC");
    setTitle(rocGraph, "ROC");
    final HashMap<String, String> rocEditorProperties = new HashMap<String, String>();
    rocEditorProperties.put("graphROCtitle", "ROC");
    rocEditorProperties.put("assessmentType", "graphROC");
    VisualElementHelper.addEditorPropsToElement(rocGraph, rocEditorProperties);
    addGtmlForROC(rocGraph, fitGraph);

    final Graph misclassificationGraph = new Graph();
    misclassificationGraph.setGraphType("modelComparisonMisclassification");
    final String misclassificationGraphName = factory.makeName(Graph.class);;
    misclassificationGraph.setName(misclassificationGraphName);
    final ResultDefinition misclassificationResultDefinition = dd.getResultDefinitions().getResultDefinitionList()
                .stream()
                .filter(d-> d.getPurpose().equals("misclassificationGroup"))
                .findFirst()
                .orElse(null);
    if (misclassificationResultDefinition != null) {
      misclassificationGraph.setResultDefinitionList(new ArrayList<String>() {
        {
          add(misclassificationResultDefinition.getName());
        }
      });
    }
    misclassificationGraph.setDataName(fitGraph.getDataName());
    misclassificationGraph.setLabel("Misclassification");
    setTitle(misclassificationGraph, "Misclassification");
    final HashMap<String, String> misclassificationEditorProperties = new HashMap<String, String>();
    misclassificationEditorProperties.put("graphMisclassificationtitle", "Misclassification");
    misclassificationEditorProperties.put("assessmentType", "graphMisclassification");
    VisualElementHelper.addEditorPropsToElement(misclassificationGraph, misclassificationEditorProperties);
    addGtmlForMisclassification(misclassificationGraph, fitGraph);

    final VisualElements vizElements = report.getVisualElements();
    if (vizElements != null)
    {
      final List<VisualElement> vizElementList = vizElements.getVisualElementList();
      // Both are inserted at the same index, misclassification first, so ROC ends up before it.
      // With the source graph at 3 and index 4, misclassification goes to 4, then ROC takes 4 and
      // pushes misclassification to 5.
      vizElementList.add(index, misclassificationGraph);
      vizElementList.add(index, rocGraph);
    }

    // When the source graph belongs to a composite visual, both new graphs join it with the
    // supporting role; otherwise they exist only as visual elements.
    final CompositeVisual compVisual = ConversionHelper.findCompositeVisualForGraph(report, fitGraph);
    if (compVisual != null)
    {
      final CompositeMember rocMember = new CompositeMember();
      rocMember.setReferenceObject(rocGraph);
      rocMember.setRole("supporting");
      compVisual.add(rocMember);

      final CompositeMember misclassificationMember = new CompositeMember();
      misclassificationMember.setReferenceObject(misclassificationGraph);
      misclassificationMember.setRole("supporting");
      compVisual.add(misclassificationMember);
    }
  }

  /**
   * True when any ResultDefinition under the parent data definition has purpose
   * misclassificationGroup, which marks the response as categorical for the caller.
   */
  private boolean isCategoryResponse(final ParentDataDefinition pdd) {
    return ReportElementVisitorUtils.getElementsByType(pdd, ResultDefinition.class)
        .stream()
        .map(rd -> (ResultDefinition) rd)
        .anyMatch(rd -> "misclassificationGroup".equals(rd.getPurpose()));
  }

  /**
   * Builds ROC GTML on the new graph: a DataNameMap tying each named layout and plot to the
   * rocGroup result definition, an overlay of two series plots with labelled, gridded axes, and a
   * legend. Every item id comes from getBirdId on the rocGroup result definition, reached through
   * this graph's own result definition list.
   */
  private void addGtmlForROC(final Graph graph, final Graph fitGraph) {
    final StatGraphProcessor processor = new StatGraphProcessor(graph);

    final Element statGraph = processor.getElement("StatGraph");
    statGraph.setAttribute("border", "false");
    statGraph.setAttribute("opaque", "false");
    statGraph.setAttribute("includeMissingDiscrete", "true");
    statGraph.setAttribute("attrPriority", "auto");
    statGraph.setAttribute("missingValueDisplay", "autolabel");

    final Element meta = processor.createElement("Meta");
    final Element dataNameMap = processor.createElement("DataNameMap");
    dataNameMap.appendChild(createDataNameMapElement("LayoutOverlay_2", getResultDefinitionForGraph(graph, "rocGroup").getName(), processor));
    dataNameMap.appendChild(createDataNameMapElement("SeriesPlot_1", getResultDefinitionForGraph(graph, "rocGroup").getName(), processor));
    dataNameMap.appendChild(createDataNameMapElement("SeriesPlot_2", getResultDefinitionForGraph(graph, "rocGroup").getName(), processor));
    meta.appendChild(dataNameMap);
    statGraph.appendChild(meta);

    final Element layoutOverlay = processor.createElement("LayoutOverlay");
    layoutOverlay.setAttribute("name", "LayoutOverlay_2");
    // SeriesPlot_1 uses the oneMinusSpecificity item for both x and y, so it draws the line where
    // y equals x, styled by the fixed LineAttrs values.
    Element seriesPlot = processor.createElement("SeriesPlot");
    seriesPlot.setAttribute("name", "SeriesPlot_1");
    seriesPlot.setAttribute("x", getBirdId(getResultDefinitionForGraph(graph, "rocGroup"), "oneMinusSpecificity"));
    Element yvars = processor.createElement("YVars");
    Element val = processor.createElement("Value");
    val.setTextContent(getBirdId(getResultDefinitionForGraph(graph, "rocGroup"), "oneMinusSpecificity"));
    yvars.appendChild(val);
    final Element linAttrs = processor.createElement("LineAttrs");
    linAttrs.setAttribute("color", "11513775");
    linAttrs.setAttribute("pattern", "42");
    seriesPlot.appendChild(yvars);
    seriesPlot.appendChild(linAttrs);
    layoutOverlay.appendChild(seriesPlot);

    // SeriesPlot_2 plots sensitivity against oneMinusSpecificity, grouped by the model item.
    seriesPlot = processor.createElement("SeriesPlot");
    seriesPlot.setAttribute("name", "SeriesPlot_2");
    seriesPlot.setAttribute("x", getBirdId(getResultDefinitionForGraph(graph, "rocGroup"), "oneMinusSpecificity"));
    seriesPlot.setAttribute("group", getBirdId(getResultDefinitionForGraph(graph, "rocGroup"), "model"));
    yvars = processor.createElement("YVars");
    val = processor.createElement("Value");
    val.setTextContent(getBirdId(getResultDefinitionForGraph(graph, "rocGroup"), "sensitivity"));
    yvars.appendChild(val);
    seriesPlot.appendChild(yvars);
    layoutOverlay.appendChild(seriesPlot);

    final Element xOpts = processor.createElement("XAxisOpts");
    xOpts.setAttribute("gridDisplay", "on");
    xOpts.setAttribute("label", "1 - Specificity");
    final Element yOpts = processor.createElement("YAxisOpts");
    yOpts.setAttribute("gridDisplay", "on");
    yOpts.setAttribute("label", "Sensitivity");
    layoutOverlay.appendChild(xOpts);
    layoutOverlay.appendChild(yOpts);
    statGraph.appendChild(layoutOverlay);

    final Element layoutGlobalLegend = processor.createElement("LayoutGlobalLegend");
    layoutGlobalLegend.setAttribute("border", "false");
    layoutGlobalLegend.setAttribute("legendTitlePosition", "top");
    final Element discreteLegend = processor.createElement("DiscreteLegend");
    discreteLegend.setAttribute("border", "false");
    discreteLegend.setAttribute("opaque", "false");
    discreteLegend.setAttribute("hAlign", "left");
    discreteLegend.setAttribute("vAlign", "bottom");
    discreteLegend.setAttribute("title_type", "KEYWORD");
    discreteLegend.setAttribute("title", "AUTO");
    final Element graphNames = processor.createElement("GraphNames");
    Element value = processor.createElement("Value");
    // Only SeriesPlot_2 is listed, so the legend shows the model groups and not the SeriesPlot_1
    // line.
    value.setTextContent("SeriesPlot_2");
    graphNames.appendChild(value);
    discreteLegend.appendChild(graphNames);
    layoutGlobalLegend.appendChild(discreteLegend);
    statGraph.appendChild(layoutGlobalLegend);

    processor.updateStatGraphXML();
  }

  /**
   * Builds misclassification GTML: a data matrix whose single stacked vertical bar chart uses the
   * eventLabel item as category, the correct item as group and frequency as response, with
   * ColumnVars set to the model item. All ids come from the misclassificationGroup result
   * definition found through this graph's own list.
   */
  private void addGtmlForMisclassification(final Graph graph, final Graph fitGraph) {
    final StatGraphProcessor processor = new StatGraphProcessor(graph);

    final Element statGraph = processor.getElement("StatGraph");
    statGraph.setAttribute("opaque", "false");
    statGraph.setAttribute("includeMissingDiscrete", "true");
    statGraph.setAttribute("attrPriority", "color");
    statGraph.setAttribute("missingValueDisplay", "autolabel");

    final Element meta = processor.createElement("Meta");
    final Element dataNameMap = processor.createElement("DataNameMap");
    dataNameMap.appendChild(createDataNameMapElement("LayoutDataMatrix_1", getResultDefinitionForGraph(graph, "misclassificationGroup").getName(), processor));
    dataNameMap.appendChild(createDataNameMapElement("BarChartParm_1", getResultDefinitionForGraph(graph, "misclassificationGroup").getName(), processor));
    meta.appendChild(dataNameMap);
    statGraph.appendChild(meta);

    final Element layoutOverlay = processor.createElement("LayoutDataMatrix");
    layoutOverlay.setAttribute("name","LayoutDataMatrix_1");
    final Element layoutPrototypeOverlay2D = processor.createElement("LayoutPrototypeOverlay2D");
    final Element barChartParm = processor.createElement("BarChartParm");
    barChartParm.setAttribute("name","BarChartParm_1");
    barChartParm.setAttribute("groupDisplay","stack");
    barChartParm.setAttribute("orient","vertical");
    // The tip names Role 1 and Role 2, which the Roles element below binds to the accuracy and
    // frequency items.
    barChartParm.setAttribute("tip","Role 1 Role 2");
    barChartParm.setAttribute("category", getBirdId(getResultDefinitionForGraph(graph, "misclassificationGroup"), "eventLabel"));
    barChartParm.setAttribute("group", getBirdId(getResultDefinitionForGraph(graph, "misclassificationGroup"), "correct"));

    final Element respVars = processor.createElement("ResponseVars");
    Element val = processor.createElement("Value");
    val.setTextContent(getBirdId(getResultDefinitionForGraph(graph, "misclassificationGroup"), "frequency"));
    respVars.appendChild(val);
    barChartParm.appendChild(respVars);

    final Element roles = processor.createElement("Roles");
    final Element roleOne = processor.createElement("Role");
    final Element roleTwo = processor.createElement("Role");
    roleOne.setAttribute("name","Role 1");
    roleTwo.setAttribute("name","Role 2");
    roleOne.setAttribute("type","variable");
    roleTwo.setAttribute("type","variable");
    roleOne.setTextContent(getBirdId(getResultDefinitionForGraph(graph, "misclassificationGroup"), "accuracy"));
    roleTwo.setTextContent(getBirdId(getResultDefinitionForGraph(graph, "misclassificationGroup"), "frequency"));
    roles.appendChild(roleOne);
    roles.appendChild(roleTwo);
    barChartParm.appendChild(roles);

    layoutPrototypeOverlay2D.appendChild(barChartParm);
    layoutOverlay.appendChild(layoutPrototypeOverlay2D);

    final Element colVars = processor.createElement("ColumnVars");
    final Element colVal = processor.createElement("Value");
    colVal.setTextContent(getBirdId(getResultDefinitionForGraph(graph, "misclassificationGroup"), "model"));
    colVars.appendChild(colVal);
    layoutOverlay.appendChild(colVars);

    statGraph.appendChild(layoutOverlay);

    processor.updateStatGraphXML();
  }

  /**
   * Creates the relative importance graph for a fit graph, inserts it after the fit graph, adds it
   * to the fit graph's composite visual as supporting, and rebuilds the layout container around
   * the fit graph's visual. Its result definition is the fit graph's relativeImportance sibling,
   * which must exist or the getName call fails.
   */
  private void addGraphElement(final Graph fitGraph, final int index) {
    final Graph graph = new Graph();
    final String graphName = factory.makeName(Graph.class);
    graph.setName(graphName);
    graph.setGraphType("modelComparisonRelativeImportance");
    graph.setResultDefinitionList(new ArrayList<String>() {
      {
        add(getResultDefinitionForGraph(fitGraph, "relativeImportance").getName());
      }
    });
    graph.setDataName(fitGraph.getDataName());
    graph.setLabel("Relative Importance 1");
    setTitle(graph, "Relative Importance");
    setEditorProperties(graph);
    // addGtml reads item ids through the fit graph's relative importance result definition, not
    // through this graph's list.
    addGtml(graph, fitGraph);
    final VisualElements vizElements = report.getVisualElements();
    if (vizElements != null)
    {
      final List<VisualElement> vizElementList = vizElements.getVisualElementList();
      vizElementList.add(index, graph);
    }

    final CompositeVisual compVisual = ConversionHelper.findCompositeVisualForGraph(report, fitGraph);
    if (compVisual != null)
    {
      final CompositeMember compMember = new CompositeMember();
      compMember.setReferenceObject(graph);
      compMember.setRole("supporting");
      compVisual.add(compMember);
    }
    // Finds the first layout Visual whose reference is the fit graph's name; without one, the new
    // graph exists only as a visual element and composite member.
    final Visual fitGraphVisual =  (Visual) ReportElementVisitorUtils.getElementsByType(report, Visual.class)
        .stream()
        .map(viz -> (Visual) viz)
        .filter(viz -> fitGraph.getName().equals(viz.getReference()))
        .findFirst()
        .orElse(null);
    if (fitGraphVisual != null) {
      final ReportElement parent = fitGraphVisual.getParent();
      if (parent != null) {
        // Assumes the parent of the fit graph's visual is a Container; the cast fails otherwise.
        final Container topContainer = (Container) parent;
        final List<ContainedElement> orgContainedElementList = topContainer.getContainedElementList();
        // Splits the parent into two subcontainers. For a parent holding fitVisual, A and B, the
        // result is container1 with fitVisual then the new relative importance visual, and
        // container2 with A and B in their old order.
        orgContainedElementList.remove(fitGraphVisual);
        final List<ContainedElement> topContainedElementList = new ArrayList<ContainedElement>();
        final Container container1 = new Container();
        topContainedElementList.add(container1);
        populateContainer(container1);
        final Visual relImportanceGraphVisual = new Visual();
        relImportanceGraphVisual.setName(factory.makeName(Visual.class));
        relImportanceGraphVisual.setReferenceObject(graph);
        container1.add(fitGraphVisual);
        container1.add(relImportanceGraphVisual);
        final Container container2 = new Container();
        topContainedElementList.add(container2);
        populateContainer(container2);
        // container2 takes the list the fit visual was just removed from, so the remaining
        // elements keep their order.
        container2.setContainedElementList(orgContainedElementList);
        // The top container ends up holding only the two new subcontainers.
        topContainer.setContainedElementList(topContainedElementList);
      }
    }
  }

  /**
   * Wraps the text in one span inside one paragraph and sets that as the graph's whole title.
   */
  private void setTitle(final Graph graph, final String titleStr) {
    final Title title = new Title();
    final Paragraph paragraph = new Paragraph();
    final Span span = new Span();
    span.set(titleStr);
    paragraph.add(span);
    title.add(paragraph);
    graph.setTitle(title);
  }

  /**
   * The value differs from both values the dispatcher in addRelativeImportanceGraph tests.
   */
  private void setEditorProperties(final Graph graph) {
    final HashMap<String, String> editorProperties = new HashMap<String, String>();
    editorProperties.put("visualType", "MODEL_COMPARISON_RELATIVE_IMPORTANCE");
    VisualElementHelper.addEditorPropsToElement(graph, editorProperties);
  }

  /**
   * Builds heatmap GTML: HeatmapParm_1 places the fit graph's model item on x and label item on y,
   * colored by its importance item, with a continuous legend for that heatmap. Returns the
   * serialized XML read back from the processor after the update.
   */
  private String addGtml(final Graph graph, final Graph fitGraph) {
    final StatGraphProcessor processor = new StatGraphProcessor(graph);

    final Element statGraph = processor.getElement("StatGraph");
    statGraph.setAttribute("border", "false");
    statGraph.setAttribute("opaque", "false");
    statGraph.setAttribute("includeMissingDiscrete", "true");
    statGraph.setAttribute("attrPriority", "color");
    statGraph.setAttribute("missingValueDisplay", "autolabel");

    final Element meta = processor.createElement("Meta");
    Element dataNameMap = processor.createElement("DataNameMap");
    dataNameMap.appendChild(createDataNameMapElement("LayoutOverlay_1", getResultDefinitionForGraph(fitGraph, "relativeImportance").getName(), processor));
    dataNameMap.appendChild(createDataNameMapElement("HeatmapParm_1", getResultDefinitionForGraph(fitGraph, "relativeImportance").getName(), processor));
    meta.appendChild(dataNameMap);
    statGraph.appendChild(meta);

    Element layoutOverlay = processor.createElement("LayoutOverlay");
    layoutOverlay.setAttribute("name", "LayoutOverlay_1");
    Element heatMapParm = processor.createElement("HeatmapParm");
    heatMapParm.setAttribute("name", "HeatmapParm_1");
    heatMapParm.setAttribute("x", getModelBirdId(fitGraph));
    heatMapParm.setAttribute("y", getLabelBirdId(fitGraph));
    heatMapParm.setAttribute("colorResponse", getImportanceBirdId(fitGraph));
    layoutOverlay.appendChild(heatMapParm);
    statGraph.appendChild(layoutOverlay);

    final Element layoutGlobalLegend = processor.createElement("LayoutGlobalLegend");
    Element continousLegend = processor.createElement("ContinuousLegend");
    Element graphNames = processor.createElement("GraphNames");
    Element value = processor.createElement("Value");
    value.setTextContent("HeatmapParm_1");
    graphNames.appendChild(value);
    continousLegend.appendChild(graphNames);
    layoutGlobalLegend.appendChild(continousLegend);
    statGraph.appendChild(layoutGlobalLegend);

    processor.updateStatGraphXML();
    final String statGraphXML = processor.getStatGraphXML();
    return statGraphXML;
  }

  /**
   * Builds one DataNameMap Entry; model holds a GTML element name such as SeriesPlot_1 and data
   * the result definition name that element reads.
   */
  private Element createDataNameMapElement(final String model, final String data, final StatGraphProcessor processor) {
    final Element dataNameMapElement = processor.createElement("Entry");
    dataNameMapElement.setAttribute("model", model);
    dataNameMapElement.setAttribute("data", data);
    return dataNameMapElement;
  }

  /**
   * Returns the first procedural query of type assessment among the children of top-level
   * ParentDataDefinitions, in list order; other top-level definitions are skipped, and null comes
   * back when none match.
   */
  private ProceduralQuery getAssessmentProceduralQuery() {
    final DataDefinitions dataDefinitions = report.getDataDefinitions();
    final List<DataDefinition> parentDataDefinitions = dataDefinitions.getDataDefinitionList();
    for (final DataDefinition parentDataDefinition : parentDataDefinitions) {
      if (parentDataDefinition instanceof ParentDataDefinition) {
        final List<DataDefinition> dataDefinitionList = ((ParentDataDefinition) parentDataDefinition)
            .getDataDefinitionList();
        for (final DataDefinition dataDefinition : dataDefinitionList) {
          final ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
          if ("assessment".equals(proceduralQuery.getType())) {
            return proceduralQuery;
          }
        }
      }
    }
    return null;
  }

  /**
   * Name of the data definition that owns the assessment query; requires such a query to exist.
   */
  private String getDataDefinitionName() {
    final DataDefinition dataDefinition = (DataDefinition) getAssessmentProceduralQuery().getParent();
    return dataDefinition.getName();
  }

  /**
   * Looks up a sibling result definition: takes the first name in the graph's result definition
   * list, finds the ResultDefinitions collection containing it, and returns the first member with
   * the given purpose. Null when the list is null or empty, no collection contains the name, or no
   * purpose matches. For a graph listing an assessmentGroup name, asking for trainAssessmentGroup
   * searches that same collection.
   */
  private ResultDefinition getResultDefinitionForGraph(final Graph graph, final String resultDefinitionPurpose) {
    ResultDefinition retval = null;
    final List<String> rdBirdIdList = graph.getResultDefinitionList();
    if (rdBirdIdList != null && !rdBirdIdList.isEmpty()) {
      final ResultDefinitions resultDefs = ConversionHelper.findResultDefinitionsContaining(report, rdBirdIdList.get(0));
      if (resultDefs != null) {
        retval = resultDefs.getResultDefinitionList()
            .stream()
            .map(rd -> (ResultDefinition) rd)
            .filter(rd -> resultDefinitionPurpose.equals(rd.getPurpose()))
            .findFirst()
            .orElse(null);
      }
    }
    return retval;
  }

  /**
   * Builds an item id as the result definition name, a #, then the name of the first synthetic
   * item with the given purpose; a definition named rd1 with a matching item it2 gives rd1#it2,
   * and no match gives rd1#.
   */
  private String getBirdId(final ResultDefinition resultDefinition, final String purpose) {
    Item syntheticItem = getSyntheticItemForPurpose(resultDefinition, purpose);
    return String.format("%s#%s", resultDefinition.getName(), syntheticItem != null ? syntheticItem.getName() : "");
  }

  /**
   * Same id format for the model item of the graph's relativeImportance result definition, which
   * must exist.
   */
  private String getModelBirdId(final Graph graph) {
    final ResultDefinition resultDefinition = getResultDefinitionForGraph(graph, "relativeImportance");
    final Item importanceSyntheticItem = getSyntheticItemForPurpose(resultDefinition, "model");
    return String.format("%s#%s", resultDefinition.getName(), importanceSyntheticItem != null ? importanceSyntheticItem.getName() : "");
  }

  /**
   * Label item counterpart of getModelBirdId, used as the heatmap's y.
   */
  private String getLabelBirdId(final Graph graph) {
    final ResultDefinition resultDefinition = getResultDefinitionForGraph(graph, "relativeImportance");
    final Item importanceSyntheticItem = getSyntheticItemForPurpose(resultDefinition, "label");
    return String.format("%s#%s", resultDefinition.getName(), importanceSyntheticItem != null ? importanceSyntheticItem.getName() : "");
  }

  /**
   * Importance item counterpart, used as the heatmap's color response.
   */
  private String getImportanceBirdId(final Graph graph) {
    final ResultDefinition resultDefinition = getResultDefinitionForGraph(graph, "relativeImportance");
    final Item importanceSyntheticItem = getSyntheticItemForPurpose(resultDefinition, "importance");
    return String.format("%s#%s", resultDefinition.getName(), importanceSyntheticItem != null ? importanceSyntheticItem.getName() : "");
  }

  /**
   * Scans every synthetic item list in order and returns the first item with the purpose, or null.
   */
  private Item getSyntheticItemForPurpose(final ResultDefinition resultDefinition, final String purpose) {
    for (SyntheticItems syntheticItems : resultDefinition.getSyntheticItemsObjectList()) {
      for (Item item : syntheticItems.getItemList()) {
        if (purpose.equals(item.getPurpose())) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * Same check as isMcAssessment, but against the MODEL_COMPARISON_FIT field value.
   */
  private boolean isModelComparisonFit(final Graph graph) {
    EditorProperties editorProps = graph.getEditorProperties();
    if (editorProps != null && editorProps.getList().size() != 0) {
      List<EditorProperty> currentList = editorProps.getList();
      for (EditorProperty prop : currentList) {
        if ("visualType".equals(prop.getPropertyKey()) && MODEL_COMPARISON_FIT.equals(prop.getValue())) {
          return true;
        }
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * Gives a new subcontainer a vertical, growing responsive layout, a unique name, and a new
   * COMPOSITE_SUBCONTAINER visual container that is added to the report's visual elements and
   * referenced by the container. Expects the report to have visual elements.
   */
  private void populateContainer(final Container container) {
    final ResponsiveLayout layout = new ResponsiveLayout();
    container.setLayout(layout);
    layout.setOrientation("vertical");
    layout.setOverflow("grow");
    container.setName(factory.makeName(Container.class));

    final VisualContainer vizContainer = new VisualContainer();
    report.getVisualElements().add(vizContainer);
    vizContainer.setName(factory.makeName(VisualContainer.class));
    vizContainer.setLabel("Composite Subcontainer");
    vizContainer.setSelectionDisabled("false");
    final EditorProperties editorProps = new EditorProperties();
    vizContainer.setEditorProperties(editorProps);
    final EditorProperty prop = new EditorProperty();
    editorProps.add(prop);
    prop.setPropertyKey("visualType");
    prop.setValue("COMPOSITE_SUBCONTAINER");

    container.setReferenceObject(vizContainer);

    final MediaTargets mediaTargets = report.getMediaTargets();
    if (mediaTargets != null) {
      final List<MediaTarget> mediaTargetList = mediaTargets.getMediaTargetList();
      if (mediaTargetList != null)
      {
        for (final MediaTarget mediaTarget : mediaTargetList) {
          // Each media target whose window size is not default gets one percent Weights entry with
          // a single 100% weight; a report with three targets, one of them default, gets two
          // entries.
          if (!"default".equals(mediaTarget.getWindowSize()))
          {
            final Weights weights = new Weights();
            layout.add(weights);
            weights.setMediaTargetObject(mediaTarget);
            weights.setUnit("percent");
            final Weight weight = new Weight();
            weights.add(weight);
            final LengthOrInteger value= new LengthOrInteger();
            value.set("100%");
            weight.setValue(value);
          }
        }
      }
    }

  }
}
