package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.StringData;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converter to convert the SVM specific items from 8.1 to 8.2 BI Report XML
 * 
 */
public class SVMConverter81to82 {

  // The report.
  private SASReport report = null;

  // The unique name factory.
  private UniqueNameFactory factory = null;

  /**
   * Constructor.
   * 
   * @param report
   *          the report.
   * @param factory
   *          the unique name factory.
   */
  public SVMConverter81to82(SASReport report, UniqueNameFactory factory) {
    this.report = report;
    this.factory = factory;
  }

  /**
   * Converts the SVM specific items.
   */
  public void convertSVMs() {
    // Loop through the DataDefinitions looking for Support Vector Machine
    // DataDefinitions and the SVM assessment DataDefinitions. A DataDefinition
    // is an SVM assessment only if a graph tagged as an SVM assessment in its
    // editor properties refers to it by its data name.

    // Throw these potential assessment data definition names in a list
    List<String> assessmentNameList = new ArrayList<String>();
    // Graphs are scanned first because an assessment data definition is only recognised by a graph
    // pointing at it, so this list must be complete before the data definitions are visited below.
    // A graph with several matching properties adds its data name more than once, which only
    // duplicates entries in the contains() check.
    for (VisualElement vizElement : report.getVisualElements()
        .getVisualElementList()) {
      if (vizElement instanceof Graph) {
        Graph graph = (Graph) vizElement;
        if ((graph.getEditorProperties() != null)
            && (!(graph.getEditorProperties().getEditorPropertyList()
                .isEmpty()))) {
          for (EditorProperty prop : graph.getEditorProperties()
              .getEditorPropertyList()) {
            if ((prop.getValue() != null)
                && (prop.getValue().equals("analyticsSvmAssessment"))) {
              assessmentNameList.add(vizElement.getDataName());
            }
          }
        }
      }
    }

    for (DataDefinition dataDef : report.getDataDefinitions()
        .getDataDefinitionList()) {
      if (dataDef instanceof ParentDataDefinition) {
        ParentDataDefinition parentDataDef = (ParentDataDefinition) dataDef;
        // Get the Procedural Query of the DataDefinition at index 0.
        ProceduralQuery procQuery = parentDataDef.get(0).getProceduralQuery();
        if (procQuery != null) {
          if (procQuery.getType().equals("supportVectorMachine")) {
            // This is the SVM data definition so we need to add a bunch of
            // new ResultDefinitions, new SyntheticItems, new Arguments, and
            // change the Generated Data to Dynamic Data.
            fixUpSVMDataDef(parentDataDef);
          } else if (procQuery.getType().equals("assessment")
              && assessmentNameList.contains(parentDataDef.getName())) {
            // This is a SVM assessment data definition that needs some
            // updating.
            fixUpAssessmentDataDef(parentDataDef);
          }
        }
      }
    }

    // Loop through the VisualElements and update the SVM text and graph
    // elements.
    for (VisualElement visualElm : report.getVisualElements()
        .getVisualElementList()) {
      if (visualElm instanceof Text) {
        // This is a text element so we need to set it to not support dynamic
        // brush coloring if it is part of the SVM info bar.
        Text textElm = (Text) visualElm;
        if ((textElm.getEditorProperties() != null)
            && (textElm.getEditorProperties().size() > 0)) {
          for (EditorProperty editorProp : textElm.getEditorProperties()
              .getEditorPropertyList()) {
            if ((editorProp.getValue() != null)
                && (editorProp.getValue().equals("INFO_BAR_TEXT_SVM"))) {
              textElm.setApplyDynamicBrushes("no");
            }
          }
        }
      } else if (visualElm instanceof VisualContainer) {
        // VizElement is a Container. Containers are left unchanged.
      } else if (visualElm instanceof Graph) {
        // VizElement is a Graph. Check if it needs to be converted.
        Graph graph = (Graph) visualElm;
        if ((graph.getEditorProperties() != null)
            && (graph.getEditorProperties().size() > 0)) {

          // This holds a list of additional EditorProperties we need to add
          // because we removed some old arguments.
          List<EditorProperty> propsToAdd = new ArrayList<EditorProperty>();

          for (EditorProperty editorProp : graph.getEditorProperties()
              .getEditorPropertyList()) {
            if ((editorProp.getValue() != null)
                && (editorProp.getValue().equals("analyticsSvm"))) {
              // This is a supportVectorMachine graph.
              fixUpIterationPlotGraph(graph);
            } else if ((editorProp.getValue() != null)
                && (editorProp.getValue().equals("analyticsSvmAssessment"))) {
              // This is a assessment graph but for a SVM. We need to fix the
              // Stat Graph.
              propsToAdd.addAll(getAdditionalEditorProperties(graph));
              // The full list is passed, including properties gathered for earlier matches on this
              // graph. The plot fix-up picks its branch from the values in this list.
              fixUpAssessmentPlotGraph(graph, propsToAdd);
            }
          }

          // The collected properties are added only after the loop over the same editor property
          // list. Adding them inside the for-each would change the list while it is being iterated
          // and throw ConcurrentModificationException.
          if (!propsToAdd.isEmpty()) {
            for (EditorProperty prop : propsToAdd) {
              graph.getEditorProperties().add(prop);
            }
          }
        }
      }
    }

  }

  /**
   * Adds the new result definitions, synthetic items and arguments to an SVM
   * data definition and changes its generated data to dynamic data.
   * 
   * @param parentDataDef
   *          the parent data definition
   */
  private void fixUpSVMDataDef(ParentDataDefinition parentDataDef) {
    DataDefinition svmDataDef = parentDataDef.get(0);

    // All SVM Data Definitions need to updated with new resultDefinitions. Add
    // any necessary synthetic items as well.
    String[] autoTunedPurposes = new String[] { "penalty", "kernel" };
    ConversionHelper.addNewResultDefinitionAndSyntheticItems(parentDataDef,
        "autoTunedParameters", autoTunedPurposes, factory);
    String[] scoreCodePurposes = new String[] { "scoreCode",
        "exportCodePrepend", "exportCodeAppend", "derivedCodePrepend",
        "derivedCodeAppend" };
    ConversionHelper.addNewResultDefinitionAndSyntheticItems(parentDataDef,
        "scoreCode", scoreCodePurposes, factory);
    String[] scoreCodeNewColPurposes = new String[] { "purpose", "xref",
        "usage", "stringLength", "level" };
    ConversionHelper.addNewResultDefinitionAndSyntheticItems(parentDataDef,
        "scoreCodeNewColumns", scoreCodeNewColPurposes, factory);
    String[] scoreCodeXRefsPurposes = new String[] { "xref" };
    ConversionHelper.addNewResultDefinitionAndSyntheticItems(parentDataDef,
        "scoreCodeXrefs", scoreCodeXRefsPurposes, factory);

    // Add the eventDescending argument.
    ConversionHelper.addProcQueryArg(svmDataDef.getProceduralQuery(),
        "eventDescending", true, BooleanValue.class);

    // Add the event argument if it doesn't exist.
    if (ConversionHelper.findArgument(svmDataDef.getProceduralQuery(), "event") == null) {
      ConversionHelper.addProcQueryArg(svmDataDef.getProceduralQuery(),
          "event", "", StringValue.class);
    }

    // Instead of a GeneratedData section, the DataSource uses a DynamicData
    // section. We also remove the scored GeneratedTable.
    if (svmDataDef.getProceduralQuery().getGeneratedResources() != null) {

      String scoredTableName = null;
      String modelName = null;
      GeneratedTable scoredTable = null;

      for (GeneratedTable genTable : svmDataDef.getProceduralQuery()
          .getGeneratedResources().getGeneratedTableList()) {
        if (genTable.getPurpose().equals("scoredTable")) {
          // This is the scored table. Get the name of it so we can find it
          // in the DataSource.
          scoredTableName = genTable.getName();
          scoredTable = genTable;
        }
      }

      // Remove scoredTable.
      if (scoredTable != null) {
        svmDataDef.getProceduralQuery().getGeneratedResources()
            .getGeneratedTableList().remove(scoredTable);
      }

      for (GeneratedData genData : svmDataDef.getProceduralQuery()
          .getGeneratedResources().getGeneratedDataList()) {
        if (genData.getPurpose().equals("model")) {
          // Get the name of the model Dynamic Data item for use when setting
          // the data source info.
          modelName = genData.getName();
        }
      }

      for (DataSource dataSource : report.getDataSources().getDataSourceList()) {
        if (dataSource.getGeneratedResource() != null) {
          GeneratedResource genRes = dataSource.getGeneratedResource();

          // If no scored table was found, scoredTableName stays null and equals(null) is false, so
          // no data source is switched to dynamic data.
          if (genRes.getResource().equals(scoredTableName)) {
            // This is the generated data that needs to be changed to dynamic
            // data.
            genRes.setType("dynamic");
            genRes.setResource(modelName);

            // Now change the item data.
            GeneratedDataItem genDataItem = (GeneratedDataItem) dataSource
                .getBusinessItemFolder().getBusinessItemFolderContentList()
                .get(0);
            DynamicDataItem dynDataItem = new DynamicDataItem();
            dynDataItem.setPurpose(genDataItem.getPurpose());
            dynDataItem.setName(genDataItem.getName());
            dynDataItem.setExternalReference(genDataItem
                .getExternalReference());
            dynDataItem.setUsage(genDataItem.getUsage());

            // The new item replaces the generated item in slot 0. It carries over only purpose,
            // name, external reference and usage, so any other setting on the generated item is
            // not kept.
            dataSource.getBusinessItemFolder().replace(0, dynDataItem);
          }
        }
      }
    }
  }

  /**
   * Updates an SVM assessment data definition with the new result
   * definitions, synthetic items and arguments, and adds its supplemental
   * tables.
   * 
   * @param parentDataDef
   *          the parent data definition containing the assessment data
   */
  private void fixUpAssessmentDataDef(ParentDataDefinition parentDataDef) {
    DataDefinition assessmentDataDef = parentDataDef.get(0);

    String[] relativeImportancePurposes = new String[] { "label", "importance",
        "standardDeviation" };
    ConversionHelper.addNewResultDefinitionAndSyntheticItems(parentDataDef,
        "relativeImportance", relativeImportancePurposes, factory);

    // The old SVM assessment had a primary result definition. We don't
    // need this anymore so we remove it here.
    SyntheticItems primarySynthItems = ConversionHelper.findSyntheticItems(
        parentDataDef, "primary");
    // Removing a null from the list is a no-op in java.util lists, so an assessment with no
    // primary synthetic items passes through unchanged here.
    parentDataDef.getBusinessItems().getBusinessItemsContentList()
        .remove(primarySynthItems);
    ResultDefinition primaryResDef = ConversionHelper.findResultDefinition(
        assessmentDataDef.getProceduralQuery(), "primary");
    assessmentDataDef.getResultDefinitions().getResultDefinitionList()
        .remove(primaryResDef);

    // old SVM assessment had a validatePrimary result definition. Remove it
    // from the data definition because we no longer need it.
    SyntheticItems validatePrimarySynthItems = ConversionHelper
        .findSyntheticItems(parentDataDef, "validatePrimary");
    if (validatePrimarySynthItems != null) {
      parentDataDef.getBusinessItems().getBusinessItemsContentList()
          .remove(validatePrimarySynthItems);
      ResultDefinition validatePrimaryResDef = ConversionHelper
          .findResultDefinition(assessmentDataDef.getProceduralQuery(),
              "validatePrimary");
      assessmentDataDef.getResultDefinitions().getResultDefinitionList()
          .remove(validatePrimaryResDef);
    }

    // Remove the widePrimary result definition if present.
    SyntheticItems widePrimarySynthItems = ConversionHelper
        .findSyntheticItems(parentDataDef, "widePrimary");
    if (widePrimarySynthItems != null) {
      parentDataDef.getBusinessItems().getBusinessItemsContentList()
          .remove(widePrimarySynthItems);
      ResultDefinition widePrimaryResDef = ConversionHelper
          .findResultDefinition(assessmentDataDef.getProceduralQuery(),
              "widePrimary");
      assessmentDataDef.getResultDefinitions().getResultDefinitionList()
          .remove(widePrimaryResDef);
    }

    // Remove the wideKs result definition if present.
    SyntheticItems wideKsSynthItems = ConversionHelper.findSyntheticItems(
        parentDataDef, "wideKs");
    if (wideKsSynthItems != null) {
      parentDataDef.getBusinessItems().getBusinessItemsContentList()
          .remove(wideKsSynthItems);
      ResultDefinition wideKsResDef = ConversionHelper.findResultDefinition(
          assessmentDataDef.getProceduralQuery(), "wideKs");
      assessmentDataDef.getResultDefinitions().getResultDefinitionList()
          .remove(wideKsResDef);
    }

    // lift SV should have a partition item.
    SyntheticItems liftSynthItems = ConversionHelper.findSyntheticItems(
        parentDataDef, "lift");
    // The partition item is added so that the lift plot can later look it up by purpose
    // "partition" when it builds ColumnVars.
    ConversionHelper.addSyntheticItemsItem(liftSynthItems, "partition", factory);

    // fitStatistics has more items in the new data definition.
    SyntheticItems fitStatsSynthItems = ConversionHelper.findSyntheticItems(
        parentDataDef, "fitStatistics");

    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems, "ase", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems, "aseLabel",
        factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "validateAse", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "validateAseLabel", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "validateMisclassification", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "validateMisclassificationLabel", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "countUsedValidate", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "countUnusedValidate", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "countUsedTrain", factory);
    ConversionHelper.addSyntheticItemsItem(fitStatsSynthItems,
        "countUnusedTrain", factory);

    // Remove functionConvergence and gradientConvergence from the assessment
    // data definition.
    ConversionHelper.removeProcQueryArg(assessmentDataDef
        .getProceduralQuery(), "functionConvergence");
    ConversionHelper.removeProcQueryArg(assessmentDataDef
        .getProceduralQuery(), "gradientConvergence");

    // We needed to go from an argument named maximumIterations to something
    // named maxIterationCount.
    Argument maxIterArg = ConversionHelper.getArgumentByPurpose(
        assessmentDataDef.getProceduralQuery().getArguments(),
        "maximumIterations");
    // The value must be read before maximumIterations is removed below, because the new
    // maxIterationCount argument copies it. If either the argument or its value is missing, this
    // line throws NullPointerException.
    int maxIterArgValue = ((IntValue) maxIterArg.getArgumentValue()).getValue();
    ConversionHelper.addProcQueryArg(assessmentDataDef.getProceduralQuery(),
        "maxIterationCount", maxIterArgValue, IntValue.class);
    ConversionHelper.removeProcQueryArg(assessmentDataDef.getProceduralQuery(),
        "maximumIterations");

    // Get the cutOff argument.
    Argument cutOffArg = ConversionHelper.findArgument(assessmentDataDef
        .getProceduralQuery(), "cutOff");
    // The cutOff argument must exist and hold a DoubleValue. Otherwise this throws
    // NullPointerException or ClassCastException.
    double cutOff = ((DoubleValue) cutOffArg.getArgumentValue()).getValue();

    // Try and find the related SVM data definition and add the cut off to
    // it as an argument.
    String svmDataDefName = "";
    ReferenceResources refResources = assessmentDataDef.getProceduralQuery()
        .getReferenceResources();
    if (refResources != null) {
      // The first reference data names the related SVM data definition.
      ReferenceData refData = (ReferenceData) refResources.getReferenceDataList().get(0);
      svmDataDefName = refData.getGenerator();
    }
    DataDefinition relatedSvmDataDef = null;
    for (DataDefinition dataDef : report.getDataDefinitions()
        .getDataDefinitionList()) {
      if (dataDef instanceof ParentDataDefinition) {
        ParentDataDefinition pdd = (ParentDataDefinition) dataDef;
        DataDefinition internalDD = pdd.get(0);
        // The loop has no break, so if several definitions share the name, the last one wins. When
        // there are no reference resources, the empty name matches only an inner definition whose
        // name is empty.
        if (internalDD.getName().equals(svmDataDefName)) {
          // Found a matching name. Keep going.
          relatedSvmDataDef = internalDD;
        }
      }
    }
    if (relatedSvmDataDef != null) {
      // The cut off moves from the assessment to the SVM definition. When no related SVM
      // definition is found, the value is dropped.
      ConversionHelper.addProcQueryArg(relatedSvmDataDef.getProceduralQuery(),
          "cutOff", cutOff, DoubleValue.class);
    }

    // Add the event argument if it doesn't exist.
    if (ConversionHelper.findArgument(assessmentDataDef.getProceduralQuery(),
        "event") == null) {
      ConversionHelper.addProcQueryArg(assessmentDataDef.getProceduralQuery(),
          "event", "", StringValue.class);
    }

    // Canned assessment data definition. Need to add in supp tables.
    addAdditionalAssessmentSuppTables(parentDataDef, report);
  }

  /**
   * This method will fix up the 'Iteration Plot' graph.
   * 
   * @param graph
   *          the visual element need to be fixed.
   */
  private void fixUpIterationPlotGraph(Graph graph) {
    StatGraphProcessor processor = new StatGraphProcessor(graph);

    // Get the StatGraph node, we put everything inside this node.
    Element statGraphElem = processor.getElement("StatGraph");

    // change graph label
    String nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
    // Only the text after the first two characters of the generated name is kept. For example, a
    // name "xy5" gives "Iteration Plot 5". A name shorter than two characters throws
    // StringIndexOutOfBoundsException.
    graph.setLabel("Iteration Plot " + nameToBeUsedForUniqueNum.substring(2));

    // The graph does not apply dynamic brushes.
    graph.setApplyDynamicBrushes("no");

    // modify titles
    Title title = graph.getTitle();
    // This expects the title to have a first paragraph whose first rich-text element is a Span
    // whose first child is StringData. Any other shape throws.
    Span span = (Span) title.getParagraph(0).getRichTextElementList().get(0);
    ((StringData) span.get(0)).setText("Relative Importance Plot");

    // find the svm assessment data definition and get relativeImportance
    // resultDefinition name. If cannot find, use empty string as dataName.
    ParentDataDefinition assessmentParentDataDef = findRelatedAssessmentDataDef(graph);
    String relImpResDefName = "";
    if (assessmentParentDataDef != null) {
      ResultDefinition relImpResDef = ConversionHelper.findResultDefinition(
          assessmentParentDataDef.get(0).getProceduralQuery(),
          "relativeImportance");
      if (relImpResDef != null) {
        relImpResDefName = relImpResDef.getName();
      }
    }

    // Chart name needs to be unique.
    nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
    String barChartName = "BarChart_" + nameToBeUsedForUniqueNum.substring(2);

    // set Meta//DataNameMap//Entry attributes
    Element entryElem = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
    // Some StatGraphs do not contain the Meta//DataNameMap//Entry node.
    if (entryElem != null) {
      entryElem.setAttribute("model", barChartName);
      entryElem.setAttribute("data", relImpResDefName);
    }

    // Find the 'LayoutOverlay' node before removing its <SeriesPlot> node.
    Element layoutOverlayElem = processor.getElement("StatGraph//LayoutOverlay");
    processor.removeElement("StatGraph//LayoutOverlay//SeriesPlot");

    // create 'BarChartParm' node
    Element barChartElem = processor.createElement(layoutOverlayElem,
        "BarChartParm");
    barChartElem.setAttribute("name", barChartName);
    barChartElem.setAttribute("_stmt", "barchart");
    barChartElem.setAttribute("display", "FILL");
    barChartElem.setAttribute("orient", "horizontal");

    // Find the "label", and "importance" synthetic items from the SVM
    // assessment data definition.
    SyntheticItems relImpSynthItems = ConversionHelper.findSyntheticItems(
        assessmentParentDataDef, "relativeImportance");
    String labelSynthItemName = "";
    String importanceSynthItemName = "";
    if (relImpSynthItems != null) {
      for (Item item : relImpSynthItems.getItemList()) {
        if (item.getPurpose().equals("label")) {
          labelSynthItemName = item.getName();
        } else if (item.getPurpose().equals("importance")) {
          importanceSynthItemName = item.getName();
        }
      }
    }

    // Graph column references use the form "resultDefinitionName#itemName". For example, "rd1" and
    // "lbl" give "rd1#lbl".
    barChartElem.setAttribute("category", relImpResDefName + "#"
        + labelSynthItemName);
    barChartElem.setAttribute("colorResponse", relImpResDefName + "#"
        + importanceSynthItemName);

    nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
    String attrVarName = "attrVar" + nameToBeUsedForUniqueNum.substring(2);
    // The same attrVar name is used on the RangeAttrVar element below, which ties this bar chart's
    // colour response to the range map.
    barChartElem.setAttribute("colorResponseAttrVar", attrVarName);

    // create 'ResponseVars' and 'Value' nodes.
    Element responseVarsElem = processor.createElement(barChartElem,
        "ResponseVars");
    Element valueElem = processor.createElement(responseVarsElem, "Value");
    valueElem.setTextContent(relImpResDefName + "#" + importanceSynthItemName);

    // update 'XAxisOpts' and add a 'LinearOpts' node to it.
    Element xAxisOptsElem = processor.getElement("StatGraph//LayoutOverlay//XAxisOpts");
    // This expects the XAxisOpts and YAxisOpts elements to be present. A missing one makes
    // getElement return a value that is then dereferenced.
    xAxisOptsElem.removeAttribute("offsetMax");

    Element linearOptsElem = processor.createElement(xAxisOptsElem, "LinearOpts");
    Element tickValueFormatOptsElem = processor.createElement(linearOptsElem,
        "TickValueFormatOpts");
    tickValueFormatOptsElem.setAttribute("extractScale", "true");

    // update 'YAxisOpts' and add a 'DiscreteOpts' node to it.
    Element yAxisOptsElem = processor.getElement("StatGraph//LayoutOverlay//YAxisOpts");
    yAxisOptsElem.setAttribute("display", "TICKVALUES");
    yAxisOptsElem.setAttribute("gridDisplay", "off");
    yAxisOptsElem.setAttribute("reverse", "true");

    Element discreteOptsElem = processor.createElement(yAxisOptsElem, "DiscreteOpts");
    discreteOptsElem.setAttribute("tickSpacing", "30px");

    // remove LayoutGlobalLegend node
    processor.removeElement("StatGraph//LayoutGlobalLegend");

    // add a new 'RangeAttrMap' node
    nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
    String rangeAttrMapName = "attrMap" + nameToBeUsedForUniqueNum.substring(2);

    Element rangeAttrMapElem = processor.createElement(statGraphElem,
        "RangeAttrMap");
    rangeAttrMapElem.setAttribute("name", rangeAttrMapName);

    // create 'attrRange' child node of 'RangeAttrMap'
    Element attrRangeElem = processor.createElement(rangeAttrMapElem,
        "attrRange");
    attrRangeElem.setAttribute("minValue", "0");
    attrRangeElem.setAttribute("minExclude", "false");
    attrRangeElem.setAttribute("maxValue", "max");
    attrRangeElem.setAttribute("maxExclude", "false");
    attrRangeElem.setAttribute("rangeColorModel", "TwoColorAltRamp");

    // add a new 'RangeAttrVar' node.
    Element rangeAttrVarElem = processor.createElement(statGraphElem,
        "RangeAttrVar");
    rangeAttrVarElem.setAttribute("attrVar", attrVarName);
    rangeAttrVarElem.setAttribute("attrMap", rangeAttrMapName);

    // Need to update the XML in the graph object.
    processor.updateStatGraphXML();

  }

  /**
   * This method will examine the given editor properties of a assessment graph
   * and fix the StatGraph node of the graph accordingly.
   * 
   * @param graph
   *          the visual element for fixing.
   * @param propsToAdd
   *          the additional editor properties for the graph, whose values
   *          determine which fix up is applied.
   */
  private void fixUpAssessmentPlotGraph(Graph graph,
      List<EditorProperty> propsToAdd)

  {
    ParentDataDefinition parentDataDef = ConversionHelper
        .findParentDataDefinitionForGraph(report, graph);

    // Get the usesPartition argument to see if we are using a partition.
    Argument partitionArg = ConversionHelper.getArgumentByPurpose(parentDataDef
        .get(0).getProceduralQuery().getArguments(), "usesPartition");
    boolean usesPartition = ((BooleanValue) partitionArg.getArgumentValue())
        .getValue();

    // Based on what was found, update the StatGraph node.
    for (EditorProperty prop : propsToAdd) {
      // The branch is chosen from the assessmentType values built by
      // getAdditionalEditorProperties. A value that matches none of the three strings leaves the
      // StatGraph unchanged.
      if (prop.getValue().equals("lift")) {
        fixUpLiftAssessmentPlotGraph(graph, usesPartition);
      } else if (prop.getValue().equals("roc")) {
        fixUpRocAssessmentPlotGraph(graph, usesPartition);
      } else if (prop.getValue().equals("misclassification")) {
        fixUpMisclassAssessmentPlotGraph(graph, usesPartition);
      }
    }
  }

  /**
   * This method will fix up assessment 'Lift' plot graph.
   * 
   * @param graph
   *          the visual element need to be fixed.
   * @param usesPartition
   *          use partition variable or not.
   */
  private void fixUpLiftAssessmentPlotGraph(Graph graph, boolean usesPartition) {
    StatGraphProcessor processor = new StatGraphProcessor(graph);

    // parentDataDef for finding resDefs.
    ParentDataDefinition parentDataDef = ConversionHelper
        .findParentDataDefinitionForGraph(report, graph);

    // Get the StatGraph node, we put everything inside this node.
    Element statGraphElem = processor.getElement("StatGraph");

    // the layout node (LayoutOverlay or LayoutPrototypeOverlay2D) holding the
    // 'XAxisOpts' and 'YAxisOpts' nodes.
    Element layoutElem = null;

    // generate a unique name.
    String nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
    // record the name of second SeriesPlot
    String secondSeriesPlotName = "";

    // if Lift Graph uses partition, we need to add LayoutDataMatrix for
    // 'GraphWall' to create group by layout.
    if (usesPartition) {
      // do not allow selections in a wall.
      statGraphElem.setAttribute("selectionMode", "none");

      // create a unique name for LayoutDataMatrix
      nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
      String layoutDataMatrixName = "LayoutDataMatrix_"
          + nameToBeUsedForUniqueNum.substring(2);

      // change the model name to be the same with LayoutDataMatrix
      Element entryElem = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
      // This expects a DataNameMap Entry to exist when a partition is used, unlike the iteration
      // plot, which checks for null.
      entryElem.setAttribute("model", layoutDataMatrixName);
      // The data name is read here, before the layout is rebuilt, and is used as the prefix of the
      // ColumnVars value.
      String dataName = entryElem.getAttribute("data");

      // create LayoutDataMatrix node.
      Element layoutDataMatrixElem = processor.createElement(statGraphElem,
          "LayoutDataMatrix");
      layoutDataMatrixElem.setAttribute("name", layoutDataMatrixName);

      // create LayoutPrototypeOverlay2D node inside the LayoutDataMatrix node,
      // move the child nodes of the original LayoutOverlay node into it, then
      // remove the original LayoutOverlay node.
      layoutElem = processor.createElement(layoutDataMatrixElem,
          "LayoutPrototypeOverlay2D");
      layoutElem.setAttribute("wallDisplay", "NONE");

      // get child nodes of the original LayoutOverlay node.
      Element layoutOverlayElem = processor.getElement("StatGraph//LayoutOverlay");
      NodeList layoutOverlayChildList = layoutOverlayElem.getChildNodes();

      while (layoutOverlayChildList.getLength() > 0) {
        Node node = (Node) layoutOverlayChildList.item(0);
        // appendChild moves each node out of the original LayoutOverlay instead of copying it. The
        // removal that follows therefore discards only the emptied overlay element.
        layoutElem.appendChild(node);
      }
      processor.removeElement("StatGraph//LayoutOverlay");

      // create ColumnVars node and its children Value node.
      Element columnVarsElem = processor.createElement(layoutDataMatrixElem,
          "ColumnVars");
      Element columnVarsValueElem = processor.createElement(columnVarsElem,
          "Value");

      // The 'value' of 'Value' element is the name of partition in the lift
      // data elements, e.g.:
      // <ColumnVars>
      // <Value>tb88_lifth#5354</Value>
      // </ColumnVars>

      // The partition item is taken from the 'lift' synthetic items.
      SyntheticItems liftSynthItems = ConversionHelper.findSyntheticItems(
          parentDataDef, "lift");
      // get the name of partition synthetic item.
      String partitionName = "";
      for (Item item : liftSynthItems.getItemList()) {
        if (item.getPurpose().equals("partition")) {
          partitionName = item.getName();
        }
      }

      // This gives, for example, "tb88_lifth#5354" when the data is "tb88_lifth" and the partition
      // item is "5354". If no partition item exists, the value ends in a bare "#".
      columnVarsValueElem.setTextContent(dataName + "#" + partitionName);
    } else {
      // if there is no partition, we will change only the 'LayoutOverlay' node.

      // create a unique name for LayoutOverlay
      nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
      String layoutOverlayName = "LayoutOverlay_"
          + nameToBeUsedForUniqueNum.substring(2);

      // change the model name to be the same with LayoutOverlay
      Element entryElem = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
      entryElem.setAttribute("model", layoutOverlayName);

      // change the name attribute of 'LayoutOverlay' node.
      layoutElem = processor.getElement("StatGraph//LayoutOverlay");
      layoutElem.setAttribute("name", layoutOverlayName);

    }

    // handle sub nodes of layout (LayoutOverlay or
    // LayoutPrototypeOverlay2D)
    // get "SeriesPlot" nodes (the old version has two SeriesPlot nodes),
    // and update the attributes and children nodes.
    List<Element> seriesPlotList = processor.getElements(layoutElem,
        "SeriesPlot");

    // generate unique name for new 'GraphDataStyle' attribute.
    nameToBeUsedForUniqueNum = factory.makeName(Graph.class);

    // use first SeriesPlot to draw 'line'
    Element firstSeriesPlot = seriesPlotList.get(0);
    String firstLineAttrName = "GraphDataStyle"
        + nameToBeUsedForUniqueNum.substring(2);
    firstSeriesPlot.setAttribute("lineAttrs", firstLineAttrName);

    // get the value of tip and x attributes, the second SeriesPlot uses them
    // too.
    String seriesPlotTipAttr = firstSeriesPlot.getAttribute("tip");
    String seriesPlotXAttr = firstSeriesPlot.getAttribute("x");

    // remove second YVars value from the first SeriesPlot, it is added to the
    // second SeriesPlot later.
    Element firstYVarsElem = processor.getElement(firstSeriesPlot, "YVars");
    List<Element> yVarsList = processor.getElements(firstSeriesPlot,
        "YVars//Value");
    // The second Value is detached from the first plot but kept by reference, so it can be
    // re-attached under the second plot's new YVars.
    Element secondYVarsValue = yVarsList.get(1);
    firstYVarsElem.removeChild(yVarsList.get(1));

    // Get the roles of the first SeriesPlot. The second SeriesPlot gets copies
    // of them.
    List<Element> rolesList = processor.getElements(firstSeriesPlot,
        "Roles//Role");

    // add 'LineAttrs' to draw 'line'
    Element lineAttrsElem = processor.createElement(firstSeriesPlot,
        "LineAttrs");
    lineAttrsElem.setAttribute("pattern", "1");

    // handle the second SeriesPlot.
    Element secondSeriesPlot = seriesPlotList.get(1);

    // first, get name of second SeriesPlot, later will use it in
    // 'GraphNames' and 'Value'.
    secondSeriesPlotName = secondSeriesPlot.getAttribute("name");

    // add tip and x attributes
    secondSeriesPlot.setAttribute("tip", seriesPlotTipAttr);
    secondSeriesPlot.setAttribute("x", seriesPlotXAttr);

    // generate a new attribute 'GraphDataStyle'
    nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
    String secondLineAttrName = "GraphDataStyle"
        + nameToBeUsedForUniqueNum.substring(2);
    secondSeriesPlot.setAttribute("lineAttrs", secondLineAttrName);

    // create 'YVars' node and append 'Value' node
    Element secondYVarsElement = processor.createElement(secondSeriesPlot,
        "YVars");
    secondYVarsElement.appendChild(secondYVarsValue);

    // create 'Roles' node and append its child nodes
    Element secondRolesElem = processor.createElement(secondSeriesPlot,
        "Roles");
    for (Element role : rolesList) {
      // Each role is deep-cloned because a DOM node can have only one parent. Appending the
      // originals would strip them from the first SeriesPlot.
      secondRolesElem.appendChild(role.cloneNode(true));
    }
    // create 'LineAttrs' node
    Element secondlineAttrsElem = processor.createElement(secondSeriesPlot,
        "LineAttrs");
    secondlineAttrsElem.setAttribute("pattern", "1");

    if (usesPartition) {
      // remove 'display', 'gridDisplay' and 'offsetMax' attributes of
      // 'XAxisOpts' node, add 'DiscreteOpts' node and its 'tickValueFitPolicy'
      // attribute.
      Element xAxisOptsElem = processor.getElement(layoutElem, "XAxisOpts");
      xAxisOptsElem.removeAttribute("display");
      xAxisOptsElem.removeAttribute("gridDisplay");
      xAxisOptsElem.removeAttribute("offsetMax");
      Element discreteOptsElem = processor.createElement(xAxisOptsElem,
          "DiscreteOpts");
      discreteOptsElem.setAttribute("tickValueFitPolicy", "stagger");

    } else {
      // Without a partition, the X axis options are dropped entirely. With a partition, they are
      // kept and switched to discrete ticks for the grouped wall.
      processor.removeChildElement(layoutElem, "XAxisOpts");
    }

    // remove 'display' and 'gridDisplay' attributes in YAxisOpts node.
    Element yAxisOptsElem = processor.getElement(layoutElem, "YAxisOpts");
    yAxisOptsElem.removeAttribute("display");
    yAxisOptsElem.removeAttribute("gridDisplay");

    // remove 'title', 'title_type' attributes, update 'GraphNames' value with
    // second SeriesPlot name.
    Element discreteLegendElem = processor.getElement(statGraphElem,
        "LayoutGlobalLegend//DiscreteLegend");
    discreteLegendElem.removeAttribute("title_type");
    discreteLegendElem.removeAttribute("title");
    Element graphNamesElem = processor.getElement(discreteLegendElem,
        "GraphNames");
    Element graphValueElem = processor.createElement(graphNamesElem, "Value");
    // The legend lists the second series plot by the name captured before its attributes were
    // changed.
    graphValueElem.setTextContent(secondSeriesPlotName);

    // Need to update the XML in the graph object.
    processor.updateStatGraphXML();

  }

  /**
   * This method will fix up assessment 'ROC' plot graph.
   * 
   * @param graph
   *          the visual element need to be fixed.
   * @param usesPartition
   *          use partition variable or not.
   */
  private void fixUpRocAssessmentPlotGraph(Graph graph, boolean usesPartition) {
    // If there is no partition, nothing needs to be done to this graph. If
    // there is a partition, then we have to fix the StatGraph XML.
    if (usesPartition) {
      StatGraphProcessor processor = new StatGraphProcessor(graph);

      // Get the StatGraph node, we put everything inside this node.
      Element statGraphElem = processor.getElement("StatGraph");

      // parentDataDef for finding resDefs.
      ParentDataDefinition parentDataDef = ConversionHelper
          .findParentDataDefinitionForGraph(report, graph);

      // find ROC and KS resDefs and their validate resDefs
      ResultDefinition rocResDef = ConversionHelper.findResultDefinition(
          parentDataDef.get(0).getProceduralQuery(), "roc");
      String rocResDefName = rocResDef.getName();
      ResultDefinition ksResDef = ConversionHelper.findResultDefinition(
          parentDataDef.get(0).getProceduralQuery(), "ks");
      String ksResDefName = ksResDef.getName();
      ResultDefinition validateRocResDef = ConversionHelper
          .findResultDefinition(parentDataDef.get(0).getProceduralQuery(),
              "validateRoc");
      String validateRocResDefName = validateRocResDef.getName();
      ResultDefinition validateKsResDef = ConversionHelper
          .findResultDefinition(parentDataDef.get(0).getProceduralQuery(),
              "validateKs");
      String validateKsResDefName = validateKsResDef.getName();

      // find synthetic items for training ROC graph
      SyntheticItems rocSynthItems = ConversionHelper.findSyntheticItems(
          parentDataDef, "roc");
      String rocPartitionName = "";
      String rocOneMinusName = "";
      String rocSensitivityName = "";
      String rocCutOffName = "";
      for (Item item : rocSynthItems.getItemList()) {
        if (item.getPurpose().equals("partition")) {
          rocPartitionName = item.getName();
        } else if (item.getPurpose().equals("oneMinusSpecificity")) {
          rocOneMinusName = item.getName();
        } else if (item.getPurpose().equals("sensitivity")) {
          rocSensitivityName = item.getName();
        } else if (item.getPurpose().equals("cutOff")) {
          rocCutOffName = item.getName();
        }
      }

      // find synthetic items for training ks graph
      SyntheticItems ksSynthItems = ConversionHelper.findSyntheticItems(
          parentDataDef, "ks");
      String ksPartitionName = "";
      String ksOneMinusName = "";
      String ksSensitivityName = "";
      String ksMaxSeparationName = "";
      String ksCutOffName = "";
      for (Item item : ksSynthItems.getItemList()) {
        if (item.getPurpose().equals("partition")) {
          ksPartitionName = item.getName();
        } else if (item.getPurpose().equals("oneMinusSpecificity")) {
          ksOneMinusName = item.getName();
        } else if (item.getPurpose().equals("sensitivity")) {
          ksSensitivityName = item.getName();
        } else if (item.getPurpose().equals("maxSeparation")) {
          ksMaxSeparationName = item.getName();
        } else if (item.getPurpose().equals("cutOff")) {
          ksCutOffName = item.getName();
        }
      }

      // use multiplot, so do not allow selections in a wall.
      statGraphElem.setAttribute("selectionMode", "none");

      // update 'model' and 'data' attributes
      List<Element> dataNameMapEntryList = processor
          .getElements("StatGraph//Meta//DataNameMap//Entry");
      List<String> rocSeriesPlotNameList = new ArrayList<String>();
      List<String> ksSeriesPlotNameList = new ArrayList<String>();
      for (Element entry : dataNameMapEntryList) {
        // Entries that referred to the validate ROC and KS definitions are pointed at the training
        // definitions. The model names are recorded so that the matching SeriesPlots can be found
        // below.
        if (entry.getAttribute("data").equals(validateRocResDefName)) {
          entry.setAttribute("data", rocResDefName);
          rocSeriesPlotNameList.add(entry.getAttribute("model"));
        } else if (entry.getAttribute("data").equals(validateKsResDefName)) {
          entry.setAttribute("data", ksResDefName);
          ksSeriesPlotNameList.add(entry.getAttribute("model"));
        }
      }

      // Only put the ROC and KS result definition names into the graph's
      // result definition name list.
      List<String> resDefList = new ArrayList<String>();
      resDefList.add(rocResDefName);
      resDefList.add(ksResDefName);
      // set result Definition name list
      graph.setResultDefinitionList(resDefList);

      // process overlay plot.
      List<Element> seriesPlotList = processor.getElements("StatGraph//LayoutOverlay//SeriesPlot");
      String firstRocPlotName = "";
      for (Element seriesPlotElem : seriesPlotList) {
        // adjust value of roc and ks series plot
        if (rocSeriesPlotNameList.contains(seriesPlotElem.getAttribute("name"))) {
          // Among ROC plots, the one carrying a tip attribute is the curve and gets group, roles
          // and the legend name. The others get the one-minus-specificity column on both axes.
          if (seriesPlotElem.hasAttribute("tip")) {
            // record first roc series plot name
            firstRocPlotName = seriesPlotElem.getAttribute("name");
            seriesPlotElem.setAttribute("tip", "group x Role1 Role2");
            seriesPlotElem.setAttribute("group", rocResDefName + "#"
                + rocPartitionName);
            seriesPlotElem.setAttribute("x", rocResDefName + "#"
                + rocOneMinusName);
            // adjust value of YVars
            Element yVarsValueElem = processor.getElement(seriesPlotElem,
                "YVars//Value");
            yVarsValueElem.setTextContent(rocResDefName + "#"
                + rocSensitivityName);
            // adjust value of Roles
            List<Element> roleList = processor.getElements(seriesPlotElem,
                "Roles//Role");
            Element roleToRemove = null;
            for (Element role : roleList) {
              if (role.getAttribute("name").equals("Role1")) {
                role.setTextContent(rocResDefName + "#" + rocSensitivityName);
              } else if (role.getAttribute("name").equals("Role2")) {
                role.setTextContent(rocResDefName + "#" + rocCutOffName);
              } else if (role.getAttribute("name").equals("Role3")) {
                roleToRemove = role;
              }
            }
            Element rolesElem = processor.getElement(seriesPlotElem, "Roles");
            rolesElem.removeChild(roleToRemove);
            // keep 'LineAttrs' node.
          } else {
            seriesPlotElem.setAttribute("x", rocResDefName + "#"
                + rocOneMinusName);
            Element yVarsValueElem = processor.getElement(seriesPlotElem,
                "YVars//Value");
            yVarsValueElem.setTextContent(rocResDefName + "#" + rocOneMinusName);
          }
        } else {
          seriesPlotElem.setAttribute("tip", "group x Role1 Role2 Role3");
          seriesPlotElem.setAttribute("group", ksResDefName + "#"
              + ksPartitionName);
          seriesPlotElem.setAttribute("x", ksResDefName + "#" + ksOneMinusName);
          // adjust value of YVars
          Element yVarsValueElem = processor.getElement(seriesPlotElem,
              "YVars//Value");
          yVarsValueElem.setTextContent(ksResDefName + "#" + ksSensitivityName);
          // adjust value of Roles
          List<Element> roleList = processor.getElements(seriesPlotElem,
              "Roles//Role");
          Element roleToRemove = null;
          for (Element role : roleList) {
            if (role.getAttribute("name").equals("Role1")) {
              role.setTextContent(ksResDefName + "#" + ksSensitivityName);
            } else if (role.getAttribute("name").equals("Role2")) {
              role.setTextContent(ksResDefName + "#" + ksMaxSeparationName);
            } else if (role.getAttribute("name").equals("Role3")) {
              role.setTextContent(ksResDefName + "#" + ksCutOffName);
            } else if (role.getAttribute("name").equals("Role4")) {
              roleToRemove = role;
            }
          }
          Element rolesElem = processor.getElement(seriesPlotElem, "Roles");
          rolesElem.removeChild(roleToRemove);
        }

      }

      // change 'LayoutGlobalLegend' node
      // remove 'legendTitlePosition' and 'border' attributes.
      Element layoutGlobalLegendElem = processor.getElement(statGraphElem,
          "LayoutGlobalLegend");
      layoutGlobalLegendElem.removeAttribute("border");
      layoutGlobalLegendElem.removeAttribute("legendTitlePosition");

      // create 'DiscreteLegend' node and its attributes.
      Element discreteLegendElem = processor.createElement(layoutGlobalLegendElem,
          "DiscreteLegend");
      discreteLegendElem.setAttribute("border", "false");
      discreteLegendElem.setAttribute("opaque", "false");
      discreteLegendElem.setAttribute("hAlign", "left");
      discreteLegendElem.setAttribute("vAlign", "bottom");

      // create 'GraphNames', child node of discreteLegend node.
      Element graphNamesElem = processor.createElement(discreteLegendElem,
          "GraphNames");

      // create 'Value', child node of GraphNames node.
      Element graphNameValueElem = processor.createElement(graphNamesElem,
          "Value");
      // The legend names the ROC curve plot picked in the loop above.
      graphNameValueElem.setTextContent(firstRocPlotName);

    }
  }

  /**
   * This method will fix up assessment 'Misclassification' plot graph.
   * 
   * @param graph
   *          the visual element need to be fixed.
   * @param usesPartition
   *          use partition variable or not.
   */
  private void fixUpMisclassAssessmentPlotGraph(Graph graph,
      boolean usesPartition) {
    if (usesPartition) {
      StatGraphProcessor processor = new StatGraphProcessor(graph);

      Element statGraphElem = processor.getElement("StatGraph");

      // parentDataDef for finding resDefs.
      ParentDataDefinition parentDataDef = ConversionHelper
          .findParentDataDefinitionForGraph(report, graph);

      // use multiplot, do not allow selections in a wall.
      statGraphElem.setAttribute("selectionMode", "none");

      // change 'model' name, create an unique name used in LayoutDataMatrix
      // name
      String nameToBeUsedForUniqueNum = factory.makeName(Graph.class);
      String layoutDataMatrixName = "LayoutDataMatrix_"
          + nameToBeUsedForUniqueNum.substring(2);

      // Get the misclassification result definition from the ProceduralQuery
      // of the parent data definition.
      ResultDefinition misclassResDef = ConversionHelper.findResultDefinition(
          parentDataDef.get(0).getProceduralQuery(), "misclassification");
      String resDefName = misclassResDef.getName();

      // update Entry attributes, the data attribute value will be replaced with
      // the new result definition name.
      Element entryElem = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
      entryElem.setAttribute("model", layoutDataMatrixName);
      entryElem.setAttribute("data", resDefName);

      // Only put the misclassification result definition name into the
      // graph's result definition name list.
      List<String> resDefList = new ArrayList<String>();
      resDefList.add(resDefName);
      // set result Definition name list
      graph.setResultDefinitionList(resDefList);

      // Add a new node 'LayoutDataMatrix' to statGraphElem
      Element layoutDataMatrixElem = processor.createElement(statGraphElem,
          "LayoutDataMatrix");
      layoutDataMatrixElem.setAttribute("name", layoutDataMatrixName);

      // Add a new node 'LayoutPrototypeOverlay2D' to layoutDataMatrixElem.
      Element layoutProtoOverlayElem = processor.createElement(layoutDataMatrixElem,
          "LayoutPrototypeOverlay2D");
      layoutProtoOverlayElem.setAttribute("wallDisplay", "NONE");

      // get child nodes of the original LayoutOverlay node, and append copies
      // of them into the LayoutPrototypeOverlay2D node.
      Element layoutOverlayElem = processor.getElement("StatGraph//LayoutOverlay");
      NodeList layoutOverlayChildList = layoutOverlayElem.getChildNodes();

      for (int i = 0; i < layoutOverlayChildList.getLength(); i++) {
        Node node = (Node) layoutOverlayChildList.item(i);
        // Unlike the lift plot, clones are appended here, so the originals stay in place until the
        // whole LayoutOverlay is removed.
        layoutProtoOverlayElem.appendChild(node.cloneNode(true));
      }
      processor.removeElement("StatGraph//LayoutOverlay");

      // find synthetic items for drawing the graph. The values used in the
      // graph are resultDefinition name#synthetic item name.
      SyntheticItems misclassSynthItems = ConversionHelper.findSyntheticItems(
          parentDataDef, "misclassification");
      String responseName = "";
      String eventName = "";
      String valueName = "";
      String frequencyName = "";
      String partitionName = "";
      for (Item item : misclassSynthItems.getItemList()) {
        if (item.getPurpose().equals("response")) {
          responseName = item.getName();
        } else if (item.getPurpose().equals("event")) {
          eventName = item.getName();
        } else if (item.getPurpose().equals("value")) {
          valueName = item.getName();
        } else if (item.getPurpose().equals("frequency")) {
          frequencyName = item.getName();
        } else if (item.getPurpose().equals("partition")) {
          partitionName = item.getName();
        }
      }

      // modify BarChartParm node and its child nodes.
      Element barChartParmElem = processor.getElement(layoutProtoOverlayElem,
          "BarChartParm");
      barChartParmElem.setAttribute("orient", "vertical");
      barChartParmElem.setAttribute("group", resDefName + "#" + responseName);
      barChartParmElem.setAttribute("category", resDefName + "#" + eventName);
      Element responseVarValue = processor.getElement(barChartParmElem,
          "ResponseVars//Value");
      responseVarValue.setTextContent(resDefName + "#" + frequencyName);

      // modify roles
      List<Element> roleList = processor.getElements(barChartParmElem,
          "Roles//Role");
      // This expects at least two Role elements under BarChartParm, in the order value and then
      // frequency.
      Element role1Elem = roleList.get(0);
      role1Elem.setTextContent(resDefName + "#" + valueName);
      Element role2Elem = roleList.get(1);
      role2Elem.setTextContent(resDefName + "#" + frequencyName);

      // modify the 'XAxisOpts' node.
      Element xAxisOptsElem = processor.getElement(layoutProtoOverlayElem,
          "XAxisOpts");
      xAxisOptsElem.removeAttribute("display");
      xAxisOptsElem.removeAttribute("gridDisplay");
      xAxisOptsElem.removeAttribute("label");
      xAxisOptsElem.removeAttribute("offsetMax");
      Element discreteOptsElem = processor.createElement(xAxisOptsElem,
          "DiscreteOpts");
      discreteOptsElem.setAttribute("tickValueFitPolicy", "stagger");

      // modify the 'YAxisOpts' node.
      Element yAxisOptsElem = processor.getElement(layoutProtoOverlayElem,
          "YAxisOpts");
      yAxisOptsElem.removeAttribute("display");
      yAxisOptsElem.removeAttribute("gridDisplay");

      // remove the LinearOpts node
      processor.removeChildElement(yAxisOptsElem, "LinearOpts");

      // create ColumnVars and its child Value node.
      Element columnVarsElem = processor.createElement(layoutDataMatrixElem,
          "ColumnVars");
      // The partition column splits the wall into one cell per partition value, for example
      // "rd1#part" from result definition "rd1".
      Element columnVarsValueElem = processor.createElement(columnVarsElem,
          "Value");
      // get partition resultDefinitionName and synthetic item name.
      columnVarsValueElem.setTextContent(resDefName + "#" + partitionName);

      // change LayoutGlobalLegend: remove border and legendTitlePosition
      // attributes; replace the DiscreteLegend child node with an AutoLegend
      // node
      Element layoutGlobalLegendElem = processor.getElement(statGraphElem,
          "LayoutGlobalLegend");
      layoutGlobalLegendElem.removeAttribute("border");
      layoutGlobalLegendElem.removeAttribute("legendTitlePosition");

      // create AutoLegend node and its attribute
      Element autoLegendElem = processor.createElement(layoutGlobalLegendElem,
          "AutoLegend");
      autoLegendElem.setAttribute("opaque", "false");

      // remove DiscreteLegend node
      processor.removeChildElement(layoutGlobalLegendElem, "DiscreteLegend");

      // create GraphNames and its child value node.
      Element graphNamesElem = processor.createElement(autoLegendElem,
          "GraphNames");
      Element graphNamesValueElem = processor.createElement(graphNamesElem,
          "Value");

      // The legend refers to the bar chart by its existing name attribute, which these edits leave
      // unchanged.
      graphNamesValueElem.setTextContent(barChartParmElem.getAttribute("name"));

    }
  }

  /**
   * Using the values retrieved from the Procedural Query, add items to the
   * editor properties list.
   * 
   * @param graph
   *          the graph being examined.
   * @return a list of editor properties.
   */
  private List<EditorProperty> getAdditionalEditorProperties(Graph graph) {
    List<EditorProperty> retval = new ArrayList<EditorProperty>();

    ParentDataDefinition parentDataDef = ConversionHelper
        .findParentDataDefinitionForGraph(report, graph);
    ProceduralQuery procQuery = parentDataDef.get(0).getProceduralQuery();

    // Get the assessmentType argument. The value of this determines which
    // editor property to add.
    Arguments arguments = procQuery.getArguments();
    Argument assessmentTypeArg = ConversionHelper.getArgumentByPurpose(
        arguments, "assessmentType");
    // The argument is removed from the query after a reference to it has been kept, and its value
    // is read from that reference.
    ConversionHelper.removeProcQueryArg(procQuery, "assessmentType");
    String assessmentType = ((StringValue) assessmentTypeArg
        .getArgumentValue()).getValue();

    // Based on the value of assessmentType, create an editor property. For the
    // most part we can just grab the value of assessmentType and set that to
    // the new editor property value. The graphLift option is the exception. In
    // that instance the name of the editor property value should be 'lift'.
    EditorProperty assessmentTypeProp = new EditorProperty();
    assessmentTypeProp.setPropertyKey("assessmentType");
    // graphLift becomes "lift" in the editor property, and its liftStatistic argument is moved
    // into a property as well. Every other type is copied as is.
    if (assessmentType.equals("graphLift")) {
      assessmentTypeProp.setValue("lift");
      retval.add(assessmentTypeProp);

      // Move the liftStatistic argument out of the Procedural Query and into a
      // new editor property.
      Argument liftStatArg = ConversionHelper.getArgumentByPurpose(arguments,
          "liftStatistic");
      ConversionHelper.removeProcQueryArg(procQuery, "liftStatistic");
      // If liftStatistic is missing, this throws NullPointerException after the assessmentType
      // property was already added to the list.
      String liftStat = ((StringValue) liftStatArg.getArgumentValue()).getValue();

      EditorProperty liftStatProp = new EditorProperty();
      liftStatProp.setPropertyKey("liftStatistic");
      liftStatProp.setValue(liftStat);
      retval.add(liftStatProp);
    } else {
      assessmentTypeProp.setValue(assessmentType);
      retval.add(assessmentTypeProp);
    }

    return retval;
  }

  /**
   * Finds the assessment Parent Data Definition that is related to the passed
   * in Graph.
   * 
   * @param graph
   *          the graph object
   * @return the Parent Data Definition or null if it cannot be found
   */
  private ParentDataDefinition findRelatedAssessmentDataDef(Graph graph) {
    ParentDataDefinition assessmentPpd = null;
    // the iterationPlot graph is in a composite visual so let's look for the
    // corresponding assessment graph for this SVM and pull the ParentDataDef
    // from it.
    // First, we need to find the composite visual that holds our graph
    CompositeVisual compositeVisual = ConversionHelper
        .findCompositeVisualForGraph(report, graph);
    // This expects the graph to sit in a composite visual. A null result from the helper throws
    // here.
    List<CompositeMember> compositeMemberList = compositeVisual
        .getCompositeMemberList();
    for (CompositeMember compositeMember : compositeMemberList) {
      // Get the reference object of the CompositeMember
      VisualElement possibleAssessmentGraph = compositeMember
          .getReferenceObject();
      if (possibleAssessmentGraph instanceof Graph) {
        boolean isAssessmentGraph = false;
        EditorProperties editorProperties = possibleAssessmentGraph
            .getEditorProperties();
        if (editorProperties != null) {
          List<EditorProperty> properties = editorProperties
              .getEditorPropertyList();
          for (EditorProperty property : properties) {
            // The constant is compared first, so a property with a null value is skipped instead
            // of throwing.
            if ("analyticsSvmAssessment".equals(property.getValue())) {
              // This is the SVM assessment graph.
              isAssessmentGraph = true;
            }
          }
        }
        if (isAssessmentGraph) {
          // Found the graph we need. We can now pull the data definition
          List<DataDefinition> dataDefs = possibleAssessmentGraph
              .getDataDefinitionObjectList();
          if (dataDefs != null && !dataDefs.isEmpty()) {
            // Found the parent data definition!
            assessmentPpd = (ParentDataDefinition) dataDefs.get(0);
            break;
          }
        }
      }
    }

    return assessmentPpd;
  }

  /**
   * This method will add a list of new supplemental tables to our assessment
   * data definitions.
   * 
   * @param parentDataDef
   *          the parent data definition containing the assessment data
   * @param report
   *          the report
   */
  private void addAdditionalAssessmentSuppTables(
      ParentDataDefinition parentDataDef, SASReport report) {
    DataDefinition assessmentDataDef = parentDataDef.get(0);

    Graph assessmentGraph = ConversionHelper.findGraphElement(report,
        parentDataDef);
    CompositeVisual compositeVis = ConversionHelper
        .findCompositeVisualForGraph(report, assessmentGraph);

    // Only create these supplemental tables if no partition is specified.
    Argument partitionArg = ConversionHelper.getArgumentByPurpose(
        parentDataDef.get(0).getProceduralQuery().getArguments(),
        "usesPartition");
    // The usesPartition argument must exist and hold a BooleanValue. Otherwise this throws.
    boolean usesPartition = ((BooleanValue) partitionArg.getArgumentValue())
        .getValue();
    if (!usesPartition) {
      List<String> liftItemPurposeList = new ArrayList<String>();
      liftItemPurposeList.add("percentile");
      liftItemPurposeList.add("observationCount");
      liftItemPurposeList.add("eventCount");
      liftItemPurposeList.add("lift");
      liftItemPurposeList.add("liftBest");
      liftItemPurposeList.add("cumulativeLift");
      liftItemPurposeList.add("cumulativeLiftBest");
      ConversionHelper.createAndAddTable(assessmentDataDef
          .getProceduralQuery(), compositeVis, "modeTable", "lift",
          liftItemPurposeList, factory);

      List<String> misclassItemPurposeList = new ArrayList<String>();
      misclassItemPurposeList.add("response");
      misclassItemPurposeList.add("event");
      misclassItemPurposeList.add("value");
      misclassItemPurposeList.add("frequency");
      ConversionHelper.createAndAddTable(assessmentDataDef
          .getProceduralQuery(), compositeVis, null, "misclassification",
          misclassItemPurposeList, factory);

      List<String> rocItemPurposeList = new ArrayList<String>();
      rocItemPurposeList.add("cutOff");
      rocItemPurposeList.add("sensitivity");
      rocItemPurposeList.add("oneMinusSpecificity");
      ConversionHelper.createAndAddTable(assessmentDataDef
          .getProceduralQuery(), compositeVis, null, "roc",
          rocItemPurposeList, factory);

      List<String> fitStatsItemPurposeList = new ArrayList<String>();
      fitStatsItemPurposeList.add("misclassification");
      fitStatsItemPurposeList.add("countUsed");
      fitStatsItemPurposeList.add("countUnused");
      ConversionHelper.createAndAddTable(assessmentDataDef
          .getProceduralQuery(), compositeVis, null, "fitStatistics",
          fitStatsItemPurposeList, factory);
    }

    // Turn on dynamic brushes and change the columnSizing to dataWidth for
    // all supplemental tables.
    for (VisualElement visElem : compositeVis.getSupplementalVisualObjectList()) {
      if (visElem instanceof Table) {
        Table table = (Table) visElem;
        table.setApplyDynamicBrushes("yes");
        table.setColumnSizing("dataWidth");
      }
    }
  }

}
