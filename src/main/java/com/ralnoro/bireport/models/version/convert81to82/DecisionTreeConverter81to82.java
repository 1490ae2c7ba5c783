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
 * The 81 to 82 converter for decisionTrees.
 *
 */
public class DecisionTreeConverter81to82 extends TreeConverter81to82
{
    /**
     * Logger named after the runtime class.
     */
    ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

    public static final String PURPOSE_PRIMARY = "primary";

    private UniqueNameFactory nameFactory;
    private SASReport report;

    DecisionTreeConverter81to82(SASReport report, UniqueNameFactory nameFactory)
    {
        this.nameFactory = nameFactory;
        this.report = report;
    }

    public void convertAllDecisionTrees()
    {
        // Changes for Decision Trees:
        // add missingPolicy, minUseInSearch, event and eventDescending arguments
        // add to primary and dependentLevelValues:
        //      maxLevels
        //      binCountIndependent
        // add to infoBar:
        //      eventValue
        // add to scoreCode:
        //      derivedCodePrepend, derivedCodeAppend
        // create and add
        //      autoTunedParameters with maxLevels and binCountIndependent
        //      scoreCodeXrefs with xref
        //      scoreCodeNewColumns with purpose, xref, usage, stringLength, level


        List<ParentDataDefinition> dtPdds = ConversionHelper.findParentDataDefinitionsOfType(report, "decisionTree");
        
        // Each decision tree is converted independently; the per-tree steps below depend on the
        // query, result definitions and data that belong to that tree.
        dtPdds.forEach(pdd -> {
            // Add missing args to procQuery
            ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(pdd, "decisionTree");
            ConversionHelper.addProcQueryArg(procQuery, "missingPolicy", "useInSearch", StringValue.class);
            ConversionHelper.addProcQueryArg(procQuery, "minUseInSearch", 1, IntValue.class);
            // The TreeData found here supplies the event value for the query argument and is
            // passed on to the assessment fixup at the end.
            TreeData dtreeData = findAssociatedData(procQuery, "primary", "decisionTree", "liftAssessment");
            String eventArgVal = dtreeData.eventValue;
            ConversionHelper.addProcQueryArg(procQuery, "event", eventArgVal, StringValue.class);
            ConversionHelper.addProcQueryArg(procQuery, "eventDescending", false, BooleanValue.class);
            
            // Add two synthetic items to the primary result definition
            boolean usesPartition = isUsesPartition(procQuery);
            
            SyntheticItems primarySynthItems = ConversionHelper.findSyntheticItems(pdd, PURPOSE_PRIMARY);
            // Each added synthetic item draws a name from the shared factory, which advances the
            // report-wide index.
            ConversionHelper.addSyntheticItemsItem(primarySynthItems, "maxLevels", nameFactory);
            ConversionHelper.addSyntheticItemsItem(primarySynthItems, "binCountIndependent", nameFactory);

            // Add synthetic items to dependentLevelValues result definition
            SyntheticItems dependentLevelValuesSynthItems = ConversionHelper.findSyntheticItems(pdd, "dependentLevelValues");
            ConversionHelper.addSyntheticItemsItem(dependentLevelValuesSynthItems, "maxLevels", nameFactory);
            ConversionHelper.addSyntheticItemsItem(dependentLevelValuesSynthItems, "binCountIndependent", nameFactory);
            
            // Add synth item to infoBar results
            SyntheticItems infoBarValuesSynthItems = ConversionHelper.findSyntheticItems(pdd, "infoBar");
            ConversionHelper.addSyntheticItemsItem(infoBarValuesSynthItems, "eventValue", nameFactory);
            
            // Add two synth items to the scoreCode result definition
            SyntheticItems scoreCodeSynthItems = ConversionHelper.findSyntheticItems(pdd, "scoreCode");
            ConversionHelper.addSyntheticItemsItem(scoreCodeSynthItems, "derivedCodePrepend", nameFactory);
            ConversionHelper.addSyntheticItemsItem(scoreCodeSynthItems, "derivedCodeAppend", nameFactory);

            // Add autoTunedParameters, scoreCodeNewColumns and scoreCodeXrefs blocks
            String[] autoTunedItems = {"maxLevels", "binCountIndependent"};
            // Each call creates a new result definition whose synthetic items are named in the
            // order listed in the array.
            ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "autoTunedParameters", autoTunedItems, nameFactory);
            String[] newColumnsItems = {"purpose", "xref", "usage", "stringLength", "level"};
            ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCodeNewColumns", newColumnsItems, nameFactory);
            String[] xrefsItems = {"xref"};
            ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCodeXrefs", xrefsItems, nameFactory);

            // Runs last, after all query arguments and result definitions for this tree have been
            // added.
            fixupAssessmentAndVisualElements(dtreeData, usesPartition, nameFactory);
        });
    }
}
