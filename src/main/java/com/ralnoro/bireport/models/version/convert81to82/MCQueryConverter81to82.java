/*
 * Upgrades the model comparison queries in a report to the 8.2 shape by editing the report tree in
 * place. convertModelComparisonQueries finds each parent data definition of type "modelComparison"
 * and adds a show-create-pipeline flag and new result definitions, plus partition items when
 * validation data is used. It then clears the derived queries the widget references and copies one
 * "event" value onto the procedural queries it generated. Every lookup walks the shared report
 * through ReportElementVisitorUtils, and new names come from the shared UniqueNameFactory.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.ModelComparisonHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Converts the model comparison queries with a handcrafted model update.
 *
 */
public class MCQueryConverter81to82 {

	/**
	 * Report that is searched and changed in place; all lookups by data definition name run over
	 * the whole of it.
	 */
	private SASReport report = null;
	/**
	 * Supplies unique names for the synthetic items and result definitions that ConversionHelper
	 * creates.
	 */
	private UniqueNameFactory factory = null;

	/**
	 * Constructor for converting the model comparison queries
	 *
	 * @param report
	 * @param factory
	 */
	public MCQueryConverter81to82 (SASReport report, UniqueNameFactory factory) {
		// Nothing is converted here; the work happens only when convertModelComparisonQueries is
		// called.
		this.report = report;
		this.factory = factory;
	}

	/**
	 * Convert the Model Comparison Widgets
	 */
	public void convertModelComparisonQueries() {
		// the following steps fix up the queries related to model comparison
		// Find all PDDs that are of type = "modelComparison"
		List<ParentDataDefinition> mcPdds = ConversionHelper.findParentDataDefinitionsOfType(report, "modelComparison");

		// Each widget is converted on its own, so the event found for one widget is never applied
		// to another.
		for (ParentDataDefinition pdd : mcPdds) {

			// Stays null unless an event value is found, and step 10 is then skipped.
			String event = null;
			// Reset for each widget and filled at most once, so the step 10 loop runs zero or one
			// time.
			List<List<ArgumentGroup>> modelInfos = new ArrayList<List<ArgumentGroup>>();
			List<ReferenceResources> refResources = new ArrayList<ReferenceResources>();

			// Both flags are read before anything is added, so the new items cannot change which
			// branches below run.
			Boolean isCategoryResponse = isCategoryResponse(pdd);
			Boolean isPartition = isPartition(pdd);

			// 1) In "modelInformation" argument group section add show pipeline argument (id="showCreatePipeLine" value="true")
			List<ArgumentGroup> modelInformationList = addShowCreatePipeLineToModelInfoArgGroups(pdd);

			// 2) add relativeImportance RD
			String[] relImportanceItems = {"model", "label", "importance", "standardDeviation"};
			// Each call adds a result definition with the given purpose and matching synthetic
			// items to the widget's definition.
			ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "relativeImportance", relImportanceItems, factory);

			// 3) add scoreCode RD
			String[] scoreCodeItems = {"scoreCode", "exportCodePrepend", "exportCodeAppend", "derivedCodePrepend", "derivedCodeAppend"};
			ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCode", scoreCodeItems, factory);

			// 4) add scoreCode xrefs
			// add the new columns dd
			String[] newColumnsItems = {"purpose", "xref", "usage", "stringLength", "level"};
			ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCodeNewColumns", newColumnsItems, factory);
			// add the cross refs dd
			String[] xrefsItems = {"xref"};
			ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "scoreCodeXrefs", xrefsItems, factory);

			// add new astore dd item
			String[] astoreItems = {"status"};
			ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "astore", astoreItems, factory);

			// Partition items are added only when the "useValidationData" argument is a true
			// boolean.
			if (isPartition) {
				SyntheticItems assessmentGroupSynthItems = ConversionHelper.findSyntheticItems(pdd, "assessmentGroup");
				if (assessmentGroupSynthItems != null) {
					ConversionHelper.addSyntheticItemsItem(assessmentGroupSynthItems, "partition", factory);
				}
				// A null item list is passed, so no named columns are requested for the train
				// variants.
				ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "trainAssessmentGroup", null, factory);

				// The misclassification, ROC and lift groups get partition items only for a
				// category response, which the code detects by an existing
				// "misclassificationGroup" result.
				if (isCategoryResponse) {
					SyntheticItems misclassificationGroupSynthItems = ConversionHelper.findSyntheticItems(pdd, "misclassificationGroup");
					if (misclassificationGroupSynthItems != null) {
						ConversionHelper.addSyntheticItemsItem(misclassificationGroupSynthItems, "partition", factory);
					}
					SyntheticItems rocGroupSynthItems = ConversionHelper.findSyntheticItems(pdd, "rocGroup");
					if (rocGroupSynthItems != null) {
						ConversionHelper.addSyntheticItemsItem(rocGroupSynthItems, "partition", factory);
					}
					SyntheticItems liftGroupSynthItems = ConversionHelper.findSyntheticItems(pdd, "liftGroup");
					if (liftGroupSynthItems != null) {
						ConversionHelper.addSyntheticItemsItem(liftGroupSynthItems, "partition", factory);
					}

					ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "trainMisclassificationGroup", null, factory);
					ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "trainRocGroup", null, factory);
					ConversionHelper.addNewResultDefinitionAndSyntheticItems(pdd, "trainLiftGroup", null, factory);

				}
			}

			// 6) take the data definition below the model Comparison Widget
			// 7) find the reference resources under the data definition
			DataDefinition dd = pdd.getDataDefinitionList().get(0);  // assume there is only 1 DD
			// The data definitions the widget refers to must be cleared before the event is read
			// from them.
			if (dd != null) {
				ReferenceResources referenceResources = dd.getProceduralQuery().getReferenceResources();

				// 8) look through the data definitions that the MC widge refers to,
				//      clean up them associated queries (result definitions, synthetic stuff, business items, etc.)
				cleanupAssociatedQueries(referenceResources);

				// 9) find the event parameter
				String modelInfoEvent = findEvent(modelInformationList, referenceResources);

				modelInfos.add(modelInformationList);
				refResources.add(referenceResources);

				// A null result leaves any earlier value alone.
				if (modelInfoEvent != null)
					event = modelInfoEvent;
			}
			// 10) loop through all the modelInfos and referenceResources again,
			//        and set the event param on each of the generated resources.
			if (event != null) {
				// modelInfos and refResources are filled in step, so index i pairs each group list
				// with the resources it came from.
				for (int i = 0; i < modelInfos.size(); i++) {
					copyEvent(event, modelInfos.get(i), refResources.get(i));
				}
			}


		} //for pdd

	}

	/**
	 * True when any result definition under the widget has the purpose "misclassificationGroup".
	 */
	private boolean isCategoryResponse(ParentDataDefinition pdd) {
		return ReportElementVisitorUtils
				.getElementsByType(pdd, ResultDefinition.class).stream()
				.map(rd -> (ResultDefinition) rd)
				.anyMatch(rd -> "misclassificationGroup".equals(rd.getPurpose()));
	}

	/**
	 * Only the first "useValidationData" argument counts; a missing argument, a missing value or a
	 * non-boolean value gives false.
	 */
	private boolean isPartition(ParentDataDefinition pdd) {
		boolean retval = false;
		//Locate "useValidationData" argument
		Argument usesPartitionArg = ReportElementVisitorUtils.getElementsByType(pdd, Argument.class).stream()
				.map(arg -> (Argument)arg)
				.filter(arg -> "useValidationData".equals(arg.getPurpose()))
				.findFirst().orElse(null);
		if (usesPartitionArg!=null) {
			ArgumentValueInterface child = usesPartitionArg.getArgumentValue();
			if (child != null) {
				if (child instanceof BooleanValue) {
					retval = ((BooleanValue) child).getValue();
				}
			}
		}
		return retval;
	}

	/**
	 * Adds a "showCreatePipeLine" argument set to true to every "modelInformation" group, and
	 * returns those groups so the event steps can search their generated resources.
	 */
	private List<ArgumentGroup> addShowCreatePipeLineToModelInfoArgGroups(ParentDataDefinition pdd) {
		List<ArgumentGroup> argGroupList = ReportElementVisitorUtils
				.getElementsByType(pdd, ArgumentGroup.class).stream()
				.map(ag -> (ArgumentGroup)ag)
				.filter(ag -> "modelInformation".equals(ag.getGroup()))
				.collect(Collectors.toList());
		for (ArgumentGroup argGroup : argGroupList) {
			Argument arg = new Argument();
			argGroup.add(arg);
			arg.setPurpose("showCreatePipeLine");
			BooleanValue val = new BooleanValue();
			arg.setArgumentValue(val);
			val.setValue(true);
		}
		return argGroupList;
	}

	/**
	 * For each referenced data definition, drops its result definitions and removes synthetic data
	 * items and synthetic items from its parent's business items. References that resolve to no
	 * data definition are skipped.
	 */
	private void cleanupAssociatedQueries(ReferenceResources resourcesList) {
		for (ReferenceData refData : resourcesList.getReferenceDataList()) {
			DataDefinition dd = ModelComparisonHelpers.findDataDefFromRefData(report, refData);
			if (dd != null) {
				dd.setResultDefinitions(null); //clear result definitions
				// The cast assumes every referenced data definition sits directly under a parent
				// data definition.
				ParentDataDefinition pdd = (ParentDataDefinition)dd.getParent();
				BusinessItems bizItems = pdd.getBusinessItems();
				if (bizItems != null) {
					List<BusinessItemsContentInterface> bizItemsList = bizItems.getBusinessItemsContentList();
					// Matches are collected first and removed afterwards, so the list is not
					// changed while it is being iterated.
					List<BusinessItemsContentInterface> bizItemsToRemove = new ArrayList<>();
					for (BusinessItemsContentInterface bizItem : bizItemsList) {
						// remove Synthetic Data Items and Synthetic Items
						if ( (bizItem instanceof SyntheticDataItem) || (bizItem instanceof SyntheticItems) ) {
							bizItemsToRemove.add(bizItem);
						}
					} // for bizItem
					for (BusinessItemsContentInterface bizItem : bizItemsToRemove) {
						bizItemsList.remove(bizItem);
					}
				}
			}
		} // for refData
	} // cleanupAssociatedQueries()

	/**
	 * Writes the event value onto the first two generated data definitions of each model
	 * information group. The code treats index 0 as the main query and index 1 as the assessment
	 * query.
	 */
	private void copyEvent(String event, List<ArgumentGroup> modelInformationlist,
	                       ReferenceResources referenceResources) {


		for (ArgumentGroup modelInformation : modelInformationlist) {
			ListArgument generatedResources = (ListArgument) ReportElementVisitorUtils
					.getElementsByType(modelInformation, ListArgument.class)
					.stream()
					.filter((ReportElement element) -> element instanceof ListArgument)
					.map((ReportElement la) -> (ListArgument) la)
					.filter(la -> "generatedResources".equals(la.getPurpose()))
					.findFirst().orElse(null);
			if (generatedResources != null) {
				String[] dataDefBirdIds = findDataDefinitionBirdIds(generatedResources, referenceResources);

				// With ids ["dd5", "dd9"], the query of "dd5" and then the query of "dd9" get the
				// event.
				ProceduralQuery mainProcQuery = findProceduralQueryFromDataDefinition(dataDefBirdIds[0]);
				setEventArgValue(mainProcQuery, event);

				ProceduralQuery assessmentProcQuery = findProceduralQueryFromDataDefinition(dataDefBirdIds[1]);
				setEventArgValue(assessmentProcQuery, event);
			}
		}
	}


	/**
	 * Reads the event from the second generated data definition, the assessment query. When
	 * several groups have generated resources, the last group's value replaces the earlier ones,
	 * even when it is null.
	 */
	private String findEvent(List<ArgumentGroup> modelInformationlist, ReferenceResources referenceResources) {
		String eventArgValue = null;

		for (ArgumentGroup modelInformation : modelInformationlist) {
			ListArgument generatedResources = (ListArgument) ReportElementVisitorUtils
					.getElementsByType(modelInformation, ListArgument.class)
					.stream()
					.filter((ReportElement element) -> element instanceof ListArgument)
					.map((ReportElement la) -> (ListArgument) la)
					.filter(la -> "generatedResources".equals(la.getPurpose()))
					.findFirst().orElse(null);
			if (generatedResources != null) {
				String[] dataDefBirdIds = findDataDefinitionBirdIds(generatedResources, referenceResources);

				findProceduralQueryFromDataDefinition(dataDefBirdIds[0]);
				ProceduralQuery assessmentProcQuery = findProceduralQueryFromDataDefinition(dataDefBirdIds[1]);
				eventArgValue = findEventArgumentValue(assessmentProcQuery);
			}
		}

		return eventArgValue;
	}


	/**
	 * Maps each string in the "generatedResources" list to the generator of every reference data
	 * whose resource equals it. For example, values ["r1", "r2"] with references r1 to dd5 and r2
	 * to dd9 give ["dd5", "dd9"].
	 */
	private String[] findDataDefinitionBirdIds(ListArgument generatedResources, ReferenceResources referencedResources) {
		String[] retval = null;
		// get list of resources
		List<ArgumentValueInterface> valueList = generatedResources.getArgumentValueList();
		if (valueList != null) {
			// The array is sized by the number of values, so values with no matching reference
			// leave null slots at the end.
			retval = new String[valueList.size()];
			int i = 0;
			for (ArgumentValueInterface value : valueList) {
				// collect the generator of each reference data that matches the resource
				if (value instanceof StringValue) {
					String genRefId = ((StringValue) value).getValue();
					for (ReferenceData refData : referencedResources.getReferenceDataList()) {
						if (refData.getResource().equals(genRefId)) {
							// The index advances only on a match, so results keep the order of the
							// resource list.
							retval[i++] = refData.getGenerator();
						}
					}
				}
			}
		}

		return retval;
	}


	/**
	 * Searches every data definition in the report by name and returns the procedural query of the
	 * first match, or null when no name matches.
	 */
	private ProceduralQuery findProceduralQueryFromDataDefinition(String dataDefBirdId) {
		return ReportElementVisitorUtils.getElementsByType(report, DataDefinition.class).stream()
				.map((ReportElement element) -> (DataDefinition) element)
				.filter(dataDef -> dataDefBirdId.equals(dataDef.getName()))
				.filter(Objects::nonNull)
				.map(dataDef -> dataDef.getProceduralQuery())
				.findFirst().orElse(null);
	}

	/**
	 * Returns null when the query has no "event" argument or its value is not a string.
	 */
	private String findEventArgumentValue(ProceduralQuery procQuery) {
		String retval = null;
		Argument eventArg = findEventArgument(procQuery);
		if (eventArg != null) {
			retval = getArgumentValueString(eventArg);
		}
		return retval;
	}

	private String getArgumentValueString(Argument arg) {
		String retval = null;
		ArgumentValueInterface argVal = arg.getArgumentValue();
		if (argVal != null && argVal instanceof StringValue) {
			StringValue stringVal = (StringValue) argVal;
			retval = stringVal.getValue();
		}
		return retval;
	}

	/**
	 * Searches the whole subtree of the query, so a nested "event" argument is found as well as a
	 * top-level one.
	 */
	private Argument findEventArgument(ProceduralQuery procQuery) {
		return ReportElementVisitorUtils.getElementsByType(procQuery, Argument.class)
				.stream()
				.map(arg -> (Argument)arg)
				.filter(arg -> "event".equals(arg.getPurpose()))
				.findFirst().orElse(null);
	}

	/**
	 * Sets the query's "event" argument to eventValue. For example, with target "E", an existing
	 * top-level value of "E" is left as it is, and a value of "F" is replaced by a new string
	 * value of "E".
	 */
	private void setEventArgValue(ProceduralQuery procQuery, String eventValue) {
		Argument mainEventArg = findEventArgument(procQuery);
		// if we find the event argument
		if (mainEventArg != null && procQuery.getArguments().getArgumentList().contains(mainEventArg)) {
			String mainEventValue = getArgumentValueString(mainEventArg);
			// check if the value equals the desired value
			if (eventValue.equals(mainEventValue))
				return;
		} else {
			mainEventArg = new Argument();
			Arguments arguments = procQuery.getArguments();
			// Creates the argument container when the query has none, so the new argument has a
			// place to go.
			if (arguments == null) {
				arguments = new Arguments();
				procQuery.setArguments(arguments);
			}
			arguments.add(mainEventArg);
		}
		// The purpose is set on both paths, so a newly created argument becomes the query's event
		// argument.
		mainEventArg.setPurpose("event");
		StringValue stringVal = new StringValue();
		stringVal.setValue(eventValue);
		mainEventArg.setArgumentValue(stringVal);
	}


}
