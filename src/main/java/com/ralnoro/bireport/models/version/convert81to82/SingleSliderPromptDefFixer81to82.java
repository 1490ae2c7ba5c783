package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.prompts.visual.PromptVisualEntryInterface;
import com.ralnoro.bireport.models.prompts.visual.SingleSlider;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;

/*
The class SingleSliderPromptDefFixer81to82 converts the prompt definitions of single sliders
from release 8.1 to release 8.2.

In 8.1 the prompt definition of a single slider references its data item through the valueItem.
In 8.2 it references a min variable and a max variable instead.

The valueItem references a query data item (say XYZ).
Go through all query items (say ABC) which are in the same BusinessItems object as XYZ.
If any ABC has the same base as XYZ and the aggregation is 'min' or 'max'
then set this to the minVariableObject or maxVariableObject respectively.
When both are found, the valueItem is removed from the prompt definition.

 */

public class SingleSliderPromptDefFixer81to82 {
	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
	private SASReport report;

	SingleSliderPromptDefFixer81to82(SASReport sasReport){
		report = sasReport;
	}

	/**
	 * Fix up single sliders so that they behave like in 8.2
	 */
	public void fixupSingleSliders(){
		DataDefinitions dataDefinitions = report.getDataDefinitions();
		PromptDefinitions promptDefinitions = report.getPromptDefinitions();
		// Only top-level visual elements are scanned, so a prompt nested inside another element is
		// not converted.
		List<VisualElement> visualElements = report.getVisualElements().getVisualElementList();

		// iterate over all prompts
		for (VisualElement visualElement : visualElements){
			if( visualElement instanceof Prompt){
				Prompt prompt = (Prompt)visualElement;
				PromptVisualEntryInterface promptVisual = prompt.getPromptVisual();
				if( promptVisual instanceof  SingleSlider) {
					String ref = prompt.getDefinitionReference();
					// find the prompt definition
					ReportElement pseudoPromptDefinition = UniqueNameUtils.findElementByName(promptDefinitions, ref);
					if( pseudoPromptDefinition instanceof PromptDefinition ) {
						PromptDefinition promptDefinition = (PromptDefinition) pseudoPromptDefinition;
						BusinessItemOrResultItemInterface minVariableObject = null;
						BusinessItemOrResultItemInterface maxVariableObject = null;
						// find the single slider variable
						String valueVariable = promptDefinition.getValueItem();
						ReportElement pseudoQueryDataItem = UniqueNameUtils.findElementByName(dataDefinitions, valueVariable);
						if( pseudoQueryDataItem instanceof QueryDataItem) {
							QueryDataItem queryDataItem = (QueryDataItem) pseudoQueryDataItem;
							// find the BusinessItems object
							ReportElement pseudoBusinessItems = queryDataItem.findClosestParent(BusinessItems.class);
							if( pseudoBusinessItems instanceof BusinessItems){
								String base = queryDataItem.getBase();
								BusinessItems businessItems = (BusinessItems) pseudoBusinessItems;
								// loop through the contents of the business items and find min/max variables
								List<BusinessItemsContentInterface> items = businessItems.getBusinessItemsContentList();
								for (BusinessItemsContentInterface item : items) {
									if (item instanceof QueryDataItem) {
										QueryDataItem candidate = (QueryDataItem) item;
										// A value item with no base matches nothing; a candidate
										// with a null base simply does not match.
										if (base != null && base.equals(candidate.getBase())) {
											// If several items share the base and aggregation, the
											// last one in list order wins.
											if ("min".equals(candidate.getAggregation())) {
												minVariableObject = candidate;
											} else if("max".equals(candidate.getAggregation())){
												maxVariableObject = candidate;
											}
										}
									}
								}
							}
						}
						// The prompt definition changes only when both a min and a max item share
						// the value item's base; otherwise the valueItem stays, so running this
						// again on converted prompts does nothing.
						if( minVariableObject != null  && maxVariableObject != null) {
							// found a single slider; convert the prompt def
							promptDefinition.setMinVariableObject(minVariableObject);
							promptDefinition.setMaxVariableObject(maxVariableObject);
							// Both the name reference and the object reference are cleared so the
							// definition keeps no stale link to the old value item.
							promptDefinition.setValueItem(null);
							promptDefinition.setValueItemObject(null);
						}
					}
				}
			}
		}
	}

}
