/*
 * Upgrades every gradientBoostingTree parent data definition in a report to 8.2. For each one, it
 * adds fixed default arguments to the matching procedural query, plus an event argument whose
 * value comes from the tree data that findAssociatedData locates. It also adds an eventValue item
 * to the infoBar synthetic items and four result definitions, each with synthetic items, and then
 * hands the tree data and the partition flag to the inherited assessment and visual element
 * fix-up.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.ConversionHelper;

import java.util.List;

/**
 * Conversion of Grad Boost Tree models to version 8.2.
 */
public class GradBoostTreeConverter81to82 extends TreeConverter81to82 {
  ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
  /**
   * This is the purpose value passed to findAssociatedData when locating the tree data.
   */
  public static final String PURPOSE_VARIABLE_IMPORTANCE = "variableImportance";

  private UniqueNameFactory nameFactory;
  private SASReport report;

  /**
   * Constructor
   * @param report the report to convert
   * @param nameFactory the factory to use for generating unique names
   */
  GradBoostTreeConverter81to82(SASReport report, UniqueNameFactory nameFactory) {
    // Used for every synthetic item and result definition that this conversion adds.
    this.nameFactory = nameFactory;
    this.report = report;
  }

  /**
   * Converts all gradient boosting tree visuals in a report from the 8.1 format
   * to the 8.2 format.
   */
  public void convertAllGradBoostTrees() {
    // When the report has no such definitions, the conversion does nothing.
    List<ParentDataDefinition> gradBoostPdds = ConversionHelper
            .findParentDataDefinitionsOfType(report, "gradientBoostingTree");

    gradBoostPdds.forEach((ParentDataDefinition pdd) -> {
      ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "gradientBoostingTree");

      // add missingPolicy, and minUseInSearch
      ConversionHelper.addProcQueryArg(procQuery, "missingPolicy", "useInSearch", StringValue.class);
      // These two arguments get the same fixed values for every query.
      ConversionHelper.addProcQueryArg(procQuery, "minUseInSearch", 1, IntValue.class);

      // find member names
      TreeData treeData = findAssociatedData(procQuery, PURPOSE_VARIABLE_IMPORTANCE,
              "GradientBoosting", "GradientBoostingAssessment");
      // The event value comes from the tree data found by purpose and by the two names, so it must
      // be looked up before the event argument is added.
      String eventArgVal = treeData.eventValue;
      ConversionHelper.addProcQueryArg(procQuery, "event", eventArgVal, StringValue.class);
      ConversionHelper.addProcQueryArg(procQuery, "eventDescending", false, BooleanValue.class);

      // Computed once per query and passed to the final fix-up.
      boolean usesPartition = isUsesPartition(procQuery);

      // modify infoBar infobar synthetic items
      SyntheticItems infoBarValuesSynthItems = ConversionHelper.findSyntheticItems(pdd, "infoBar");
      ConversionHelper.addSyntheticItemsItem(infoBarValuesSynthItems, "eventValue", nameFactory);

      // add new result definitions with their synthetic items
      String[] scoreCodeItems = {"scoreCode", "exportCodePrepend",
              "exportCodeAppend", "derivedCodePrepend", "derivedCodeAppend",
      };
      // Four result definitions are added: scoreCode, scoreCodeNewColumns, scoreCodeXrefs and
      // autoTunedParameters, each with one synthetic item for every name in its array.
      ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCode",
              scoreCodeItems,
              nameFactory
      );

      String[] newColumnsItems = {
              "purpose", "xref", "usage", "stringLength", "level",
      };
      ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCodeNewColumns",
              newColumnsItems, nameFactory
      );

      String[] xrefsItems = {"xref",
      };
      ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCodeXrefs", xrefsItems, nameFactory);

      String[] autoTunedItems = {"maxLevels", "nTree", "m", "bootstrap",
      };
      ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "autoTunedParameters", autoTunedItems, nameFactory);

      // The last step uses the tree data and the partition flag that were computed earlier for
      // this query.
      fixupAssessmentAndVisualElements(treeData, usesPartition, nameFactory);
    });
  }
}
