package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.ConversionHelper;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Conversion of Forest Tree models to version 8.2.
 */
public class ForestTreeConverter81to82 extends TreeConverter81to82 {
  ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
  public static final String PURPOSE_VARIABLE_IMPORTANCE = "variableImportance";

  private UniqueNameFactory nameFactory;
  private SASReport report;

  /**
   * Constructor
   * @param report the report to convert
   * @param nameFactory the factory to use for generating unique names
   */
  ForestTreeConverter81to82(SASReport report, UniqueNameFactory nameFactory) {
    this.nameFactory = nameFactory;
    this.report = report;
  }

  /**
   * Converts all forest trees in a report from the 8.1 format to the 8.2 format. Finds the 'forest'
   * parent data definitions, updates procedural queries to include new arguments, finds the
   * associated data, adds new result definitions and associated synthetic items, and updates
   * random forest visual elements.
   */
  public void convertAllForestTrees() {
    // Both converters here select parent data definitions by their type string, so "forest" must
    // match the type written in 8.1 reports exactly, or nothing is converted.
    List<ParentDataDefinition> gradBoostPdds = ConversionHelper
            .findParentDataDefinitionsOfType(report, "forest");

    gradBoostPdds.forEach((ParentDataDefinition pdd) -> {
      // The procedural query is looked up by the same "forest" type that selected the data
      // definition, so the two strings have to stay in step.
      ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "forest");

      // add missingPolicy, and minUseInSearch
      ConversionHelper.addProcQueryArg(procQuery, "missingPolicy", "useInSearch", StringValue.class);
      // New arguments get fixed defaults, so missing values are used in the split search and a
      // value needs at least one use to qualify.
      ConversionHelper.addProcQueryArg(procQuery, "minUseInSearch", 1, IntValue.class);

      // find member names
      TreeData treeData = findAssociatedData(procQuery, PURPOSE_VARIABLE_IMPORTANCE,
              "RandomForest", "RandomForestAssessment");
      // The event argument takes its value from the associated assessment data, so
      // findAssociatedData has to run before the event arguments are added.
      String eventArgVal = treeData.eventValue;
      ConversionHelper.addProcQueryArg(procQuery, "event", eventArgVal, StringValue.class);
      ConversionHelper.addProcQueryArg(procQuery, "eventDescending", false, BooleanValue.class);

      // The partition flag is read once here and passed down to the assessment fixup further on.
      boolean usesPartition = isUsesPartition(procQuery);

      // modify infoBar infobar synthetic items
      SyntheticItems infoBarValuesSynthItems = ConversionHelper.findSyntheticItems(pdd, "infoBar");
      // Appends an eventValue item to the infoBar synthetic items, with a name taken from the
      // shared factory so it stays unique in the report.
      ConversionHelper.addSyntheticItemsItem(infoBarValuesSynthItems, "eventValue", nameFactory);

      // add new result definitions with their synthetic items
      String[] scoreCodeItems = {"scoreCode", "exportCodePrepend",
              "exportCodeAppend", "derivedCodePrepend", "derivedCodeAppend",
      };
      // Each call below adds one result definition plus one synthetic item per listed purpose, so
      // a scoreCode definition ends up with five items.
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

      // This runs after all result definitions are added, so the assessment and visual fixups can
      // see them.
      fixupAssessmentAndVisualElements(treeData, usesPartition, nameFactory);

      //change rf container to fc container
      List<CompositeVisual> compositeVisuals = ReportElementVisitorUtils.getElementsByType(report, CompositeVisual.class).stream()
              .map(elem -> (CompositeVisual) elem)
              .filter(cv -> "randomForestContainer".equals(cv.getType()))
              .collect(Collectors.toList());

      // Renaming the type is all it takes to turn a container into a forest container. The scan
      // covers the whole report, not just this data definition, so it repeats for every forest
      // definition found; repeated runs change nothing more.
      compositeVisuals.forEach(cv -> {
            cv.setType("forestContainer");
          }
      );

    });
  }
}
