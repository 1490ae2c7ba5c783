package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Updates the tree analytic objects for version 8.1 to 8.2
 *
 */
public class TreeConverter81to82 {
	public static final String QUERY_TYPE_DECISIONTREE = "decisionTree";
	public static final String QUERY_TYPE_FOREST = "forest";
	public static final String QUERY_TYPE_GRADIENT_BOOSTING = "gradientBoostingTree";
	public static final String QUERY_TYPE_ASSESSMENT = "assessment";

	public static final String GRAPH_TYPE_DECISIONTREE = "decisionTree";
	public static final String GRAPH_TYPE_LIFT_ASSESSMENT = "liftAssessment";
	public static final String GRAPH_TYPE_RANDOM_FOREST = "RandomForest";
	public static final String GRAPH_TYPE_RANDOM_FOREST_ASSESSMENT = "RandomForestAssessment";
	public static final String GRAPH_TYPE_GRADIENT_BOOSTING = "GradientBoosting";
	public static final String GRAPH_TYPE_GRADIENT_BOOSTING_ASSESSMENT = "GradientBoostingAssessment";

	/*	
	 * Converts the <editorProperties> from useDefaultVarsPerTree to setFixedVarsPerTree,
	 * inverting the boolean value
	*/
	public void convertTreeEditorProperties(final SASReport report) {
		//Check all editorProperty elements in the report
		List<ReportElement> propList = ReportElementVisitorUtils.getElementsByType(report, EditorProperty.class);
		// A null list means there is nothing to convert and the report is left untouched.
		if ( propList != null ) {
			for ( ReportElement element : propList ) {
				// The cast relies on getElementsByType returning only EditorProperty elements for
				// this class argument.
				EditorProperty prop = (EditorProperty) element;
				// The key is renamed and the value negated together, so "use default" becomes "set
				// fixed" with the same meaning; any value other than "true", null included,
				// becomes "true".
				if ( "useDefaultVarsPerTree".equals(prop.getPropertyKey()) ) { //$NON-NLS-1$
					prop.setPropertyKey("setFixedVarsPerTree");
					String val = prop.getValue();
					if ( "true".equals(val) ) {
						prop.setValue("false"); //$NON-NLS-1$
					} else {
						prop.setValue("true"); //$NON-NLS-1$
					}
				}
			}
		}
	}
	
	/**
	 * Filled by findAssociatedData; any field can be null when the matching element is absent from
	 * the report.
	 */
	protected class TreeData {	
		public String eventValue; //default event value
		public ParentDataDefinition assessmentPdd; //parent data definition for assessment procedural query
		public Text text;  //text node for assessment
		public CompositeVisual compositeVisual; //composite visual for tree graph
	}
	
	/**
	 * Takes a procedural query which is expected to be of one of the tree types and finds the value of the 'usesPartition'
	 * argument
	 * @param procQuery the procedural query
	 * @return 'usesPartition' argument value, or 'false' if no 'usesPartition' argument was found
	 */
	protected boolean isUsesPartition(ProceduralQuery procQuery) {
		boolean retval = false;
		Argument usesPartitionArg = ConversionHelper.findArgument(procQuery, "usesPartition");
		if ( usesPartitionArg != null ) {
			ArgumentValueInterface argVal = usesPartitionArg.getArgumentValue();
			// A missing value or a value of any other type is treated as false, the same as a
			// missing argument.
			if ( argVal != null && argVal instanceof BooleanValue ) {
				BooleanValue booleanValue = (BooleanValue)argVal;
				retval = booleanValue.getValue();
			}
		}
		return retval;
	}
	/**
	 * Obtains associated data for a tree.  This method does the following
	 * 1. Locates the composite visual for the tree by navigating to result definition then graph, etc.
	 * 2. Locates the data definition from the assessment graph and reads its 'event' argument
	 * 3. Obtains the first text in the composite visual
	 * 
	 * @param procQuery Procedural query for the tree
	 */
	protected TreeData findAssociatedData(ProceduralQuery procQuery, String resDefPurpose, String primaryGraphType, String assessmentGraphType) {
		// Every field may stay null; callers must check each one, since the lookup chain stops at
		// the first missing link.
		TreeData retval = new TreeData();
		SASReport report = procQuery.getSASReport();

		ResultDefinition resDef = ConversionHelper.findResultDefinition(procQuery, resDefPurpose);
		if ( resDef != null ) {
			Graph treeGraph = ConversionHelper.findGraphForResultDefinition(report, resDef.getName(), primaryGraphType);
			if ( treeGraph != null ) {
				CompositeVisual compositeVisual = ConversionHelper.findCompositeVisualForGraph(report, treeGraph);
				if ( compositeVisual != null ) {
					retval.compositeVisual = compositeVisual;
					Graph assessmentGraph = ConversionHelper.findGraphInCompositeVisual(compositeVisual, assessmentGraphType);
					if ( assessmentGraph != null ) {
						ParentDataDefinition assessmentPdd = ConversionHelper.findParentDataDefinitionForGraph(report, assessmentGraph);
						if ( assessmentPdd != null ) {
							retval.assessmentPdd = assessmentPdd;
							List<DataDefinition> childDataDefs = assessmentPdd.getDataDefinitionList();
							if ( childDataDefs != null && !childDataDefs.isEmpty() ) {
								// Only the first child data definition is read for the 'event'
								// argument; later children are ignored.
								DataDefinition childDataDef = childDataDefs.get(0);
								ProceduralQuery assessmentProcQuery = childDataDef.getProceduralQuery();
								if ( assessmentProcQuery != null ) {
									Argument eventArg = ConversionHelper.findArgument(assessmentProcQuery, "event");
									if ( eventArg != null ) {
										// The cast assumes the 'event' argument always holds a
										// StringValue; any other value type throws
										// ClassCastException here.
										retval.eventValue = ((StringValue)eventArg.getArgumentValue()).getValue();
									}
								}
							}
						}
					}
					// The text is looked up whenever the composite visual exists, even when no
					// assessment graph or data definition was found.
					retval.text = ConversionHelper.findFirstTextInCompositeVisual(compositeVisual);
				}
			}
		}
		return retval;
	}
	
	/**
	 * Adds new editor property to text
	 * @param treeData Tree data
	 * @param usesPartition True if tree uses partition filter
	 */
	protected void addTextEditorProperty(TreeData treeData, boolean usesPartition) {
		Text text = treeData.text;
		if ( text != null ) {
			EditorProperties editorProps = text.getEditorProperties();
			if ( editorProps == null ) {
			   editorProps = new EditorProperties();
			   text.setEditorProperties(editorProps);
			}
			
			// The property is added even if the text already has a 'selectedStatistic' entry, so
			// running this twice adds a duplicate.
			EditorProperty editorProp = new EditorProperty();
			editorProps.add(editorProp);
			editorProp.setPropertyKey("selectedStatistic");
			// Partitioned trees show the validation misclassification statistic; others show plain
			// misclassification.
			if ( usesPartition ) {
				editorProp.setValue("validateMisclassification");
			} else {
			   editorProp.setValue("misclassification");
			}
		}
	}
	/**
	 * Handles fixup for assessment procedural query, result definition and visual elements
	 * @param treeData Tree data
	 * @param usesPartition True if using partition filter 
	 * @param nameFactory Name factory
	 */
	protected void fixupAssessmentAndVisualElements(TreeData treeData, boolean usesPartition, UniqueNameFactory nameFactory) {
		
		ParentDataDefinition assessmentPdd = treeData.assessmentPdd;
		if ( assessmentPdd != null ) {
			// The 'filterModel' argument is always added with the value "None", whether or not the
			// tree uses a partition.
			ProceduralQuery assessmentProcQuery = ConversionHelper.getProcQueryWithType(assessmentPdd, QUERY_TYPE_ASSESSMENT);
			ConversionHelper.addProcQueryArg(assessmentProcQuery, "filterModel", "None", StringValue.class);

			//add partition item to each result definition's synthetic items
			SyntheticItems primarySynthItems = ConversionHelper.findSyntheticItems(assessmentPdd, "primary");
			if ( primarySynthItems != null ) {
				ConversionHelper.addSyntheticItemsItem(primarySynthItems, "partition", nameFactory);
			}
			SyntheticItems liftSynthItems = ConversionHelper.findSyntheticItems(assessmentPdd, "lift");
			if ( liftSynthItems != null ) {
				ConversionHelper.addSyntheticItemsItem(liftSynthItems, "partition", nameFactory);
			}
			SyntheticItems misclassificationSynthItems = ConversionHelper.findSyntheticItems(assessmentPdd, "misclassification");
			if ( misclassificationSynthItems != null ) {
				ConversionHelper.addSyntheticItemsItem(misclassificationSynthItems, "partition", nameFactory);
			}
			SyntheticItems rocSynthItems = ConversionHelper.findSyntheticItems(assessmentPdd, "roc");
			if ( rocSynthItems != null ) {
				ConversionHelper.addSyntheticItemsItem(rocSynthItems, "partition", nameFactory);
			}
			SyntheticItems ksSynthItems = ConversionHelper.findSyntheticItems(assessmentPdd, "ks");
			if ( ksSynthItems != null ) {
				ConversionHelper.addSyntheticItemsItem(ksSynthItems, "partition", nameFactory);
			}
			
			
			//Add relative importance result definition
			String[] relativeImportanceItems = new String[] {"label", "importance", "standardDeviation" };
			// The relative importance result definition is added unconditionally, so repeating the
			// conversion on the same report would add it again.
			ConversionHelper.addNewResultDefinitionAndSyntheticItems(assessmentPdd, "relativeImportance", relativeImportanceItems, nameFactory);
			
			// Runs after the assessment elements are updated but before the tables, and does
			// nothing when the tree has no text.
			addTextEditorProperty(treeData, usesPartition);

			// The lift, misclassification, ROC and fit statistics tables are created only for
			// trees without a partition filter.
			if ( !usesPartition ) {
				//Add mode table for lift
				String[] liftItemPurposes = new String[] {"percentile", "observationCount", "eventCount", "lift", "liftBest", "cumulativeLift", "cumulativeLiftBest" };
				// Only the lift table is given the "modeTable" argument; the other tables pass
				// null for it.
				ConversionHelper.createAndAddTable(assessmentProcQuery, treeData.compositeVisual, "modeTable", "lift", Arrays.asList(liftItemPurposes), nameFactory);
				
				//Add misclassification table
				String[] misclassificationItemPurposes = new String[] {"response", "event", "value", "frequency" };
				ConversionHelper.createAndAddTable(assessmentProcQuery, treeData.compositeVisual, null, "misclassification", Arrays.asList(misclassificationItemPurposes), nameFactory);
				
				//Add ROC table
				String[] rocItemPurposes = new String[] {"cutOff", "sensitivity", "oneMinusSpecificity" };
				ConversionHelper.createAndAddTable(assessmentProcQuery, treeData.compositeVisual, null, "roc", Arrays.asList(rocItemPurposes), nameFactory);

				//Add fit statistics
				String[] fitStatisticsItemPurposes = new String[] {"misclassification", "countUsed", "countUnused" };
				ConversionHelper.createAndAddTable(assessmentProcQuery, treeData.compositeVisual, null, "fitStatistics", Arrays.asList(fitStatisticsItemPurposes), nameFactory);
			}
		}
	}
}
