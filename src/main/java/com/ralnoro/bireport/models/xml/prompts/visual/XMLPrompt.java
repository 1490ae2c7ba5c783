/*
 * Maps a prompt between XML and the Prompt model: a visual element that refers by name to a prompt
 * definition and holds at most one nested visual control. On load, the reference is linked at once
 * if the environment's map already holds that name; otherwise a resolver is queued on the
 * environment. The nested control is then found by trying each known control parser in turn.
 * Saving writes the reference, the refresh settings and the base attributes, then writes the
 * control through whatever parser is registered for its class.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.prompts.visual.PromptVisualEntryInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPromptVisualEntryInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLVisualElement;

import java.io.IOException;
import java.util.Map;

public class XMLPrompt extends XMLVisualElement  {
	
	public static final String ElementName = "Prompt";
	public static final String ATTR_DefinitionReference ="ref";
	private static final String ATTR_refresh= "refresh";
	private static final String ATTR_refreshRate= "refreshRate";

	/**
	 * The order of this array matters. Loading stops at the first class whose tag yields a
	 * sub-element, so if a prompt held two controls, only the one whose parser appears first here
	 * would load.
	 */
	@SuppressWarnings("rawtypes")
	private static final Class[] promptVisualEntryClasses = { XMLCheckBoxList.class, XMLComboBox.class, XMLDateEntryField.class, XMLDateRangeEntry.class, XMLSingleSlider.class, XMLDualSlider.class, XMLLinkBar.class, XMLRadioBoxList.class, XMLTextField.class };
	


	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		Prompt elem = new Prompt();
		elem.setParent(parent);

		// Unlike the value parsers, this loads the base attributes before the prompt's own
		// attributes.
		super.loadElement(elem, parent, xmlEnv);
		elem.setDefinitionReference(loadAttribute(ATTR_DefinitionReference, Prompt.getDefinitionReferenceDefault()));
		elem.setRefresh(loadAttribute(ATTR_refresh), xmlEnv.getLenientMode());
		elem.setRefreshRate(loadIntegerAttribute(ATTR_refreshRate));
		
		// by setting a definition reference, the prompt and definition become associated
		if (Utils.isNotEmpty(elem.getDefinitionReference())) {
			// The element found under the name is cast to both UniquelyNamedElementInterface and
			// PromptDefinition, so a non-matching type throws ClassCastException.
			Map dsDefns = xmlEnv.getElementReferences();
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) dsDefns.get(elem.getDefinitionReference());
			if (unique != null) {
				elem.setDefinitionObject((PromptDefinition) unique);
			} else {
				// if not found yet, postpone until the end of the model load and try again

				xmlEnv.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getDefinitionReference()) {

					@Override
					public void resolve(Map<String, ReportElement> names) {
					    // If the name is still unknown when the resolver runs, the prompt keeps no
					    // definition object and no error is raised.
					    final PromptDefinition promptDefinition = (PromptDefinition) names.get(getReference());
						if (promptDefinition != null) {
							((Prompt) getReferringElement()).setDefinitionObject(promptDefinition);
						}
					}
					
				});
			}
		}

		PromptVisualEntryInterface visual = null;
		// brute force try of all visual elements
		for (Class promptVisualClass : promptVisualEntryClasses) {
			visual = null;
			String tag = XMLParse.getTag(promptVisualClass);
			visual = (PromptVisualEntryInterface) loadSubElement(tag, promptVisualClass, elem, xmlEnv);
			if (visual != null) {
				elem.setPromptVisual(visual);
				break;
			}
		}
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		if (element instanceof Prompt) {
			Prompt elem = (Prompt) element;
			// The reference is written with the same default that loading uses, so a prompt whose
			// reference equals that default reads back the same value.
			saveAttribute(ATTR_DefinitionReference, elem.getDefinitionReference(), Prompt.getDefinitionReferenceDefault());
			saveAttribute(ATTR_refresh, elem.getRefresh());
			saveIntegerAttribute(ATTR_refreshRate, elem.getRefreshRateAsInteger());
			super.saveElement(elem, xmlEnv);
			PromptVisualEntryInterface pv = elem.getPromptVisual();
			if (pv != null) {
				
				// If no parser is registered for the control's class, the control is left out of
				// the output without any error.
				Class parserClass = XMLParse.getParserForElement(pv.getClass());
				if (parserClass != null) {
					saveSubElement((ReportElement) pv, parserClass, xmlEnv);
				}
			}
			return true;
		}
		return false;
	}

	public boolean  saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomPrompt) {
			RomPrompt elem = (RomPrompt) rombean;
			saveAttribute(ATTR_DefinitionReference, elem.getDefinitionReference(), Prompt.getDefinitionReferenceDefault());
			saveAttribute(ATTR_refresh, elem.getRefresh(), null);
			saveIntegerAttribute(ATTR_refreshRate, elem.getRefreshRateAsInteger());
			super.saveElement(elem);
			RomPromptVisualEntryInterface pv = elem.getPromptVisual();
			if (pv != null) {
				
				Class parserClass = XMLParse.getParserForElement(pv.getClass());
				if (parserClass != null) {
					// The Rom path writes the control with saveRomSubElement, using the same
					// parser lookup by the control's class.
					saveRomSubElement((RomReportElement) pv, parserClass);
				}
			}
			return true;
		}
		return false;
	}

}
