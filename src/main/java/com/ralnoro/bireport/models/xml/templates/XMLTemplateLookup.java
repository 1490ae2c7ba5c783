/*
 * Maps one TemplateLookup between XML and the model. Its attributes are three reference names
 * (element, prompt, dataItem), a rowVariable string, and row and rowIndex read as long values.
 * After the base class loads, each non-empty reference name is linked to a VisualElement,
 * PromptDefinition or BusinessItem. The object comes from the environment's reference map when it
 * is already there, or else through a PostponedNameResolver queued for later. Saving writes the
 * names and numbers back from either the TemplateLookup model or RomTemplateLookup, never the
 * linked objects.
 */
package com.ralnoro.bireport.models.xml.templates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookup;
import com.ralnoro.bireport.models.templates.TemplateLookup;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLTemplateLookup extends XMLReportElement {

	/** XML Element name */
	public final static String ElementName = "TemplateLookup";

	private final static String ATTR_element = "element";
	private final static String ATTR_prompt = "prompt";
	private final static String ATTR_dataItem = "dataItem";
	private final static String ATTR_rowVariable = "rowVariable";
	private final static String ATTR_row = "row";
	private final static String ATTR_rowIndex = "rowIndex";

	public XMLTemplateLookup() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		TemplateLookup elem = new TemplateLookup();
		
		// All six attributes are read before the parent link and base load; rowVariable is kept
		// only as text and, unlike the other three names, is never resolved to an object.
		elem.setElement(loadAttribute(ATTR_element));
		elem.setPrompt(loadAttribute(ATTR_prompt));
		elem.setDataItem(loadAttribute(ATTR_dataItem));
		elem.setRowVariable(loadAttribute(ATTR_rowVariable));
		// row and rowIndex go through the long attribute helper, and on save are written back from
		// getRowAsLong and getRowIndexAsLong.
		elem.setRow(loadLongAttribute(ATTR_row));
		elem.setRowIndex(loadLongAttribute(ATTR_rowIndex));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		String elementName = elem.getElement();
		// Example: element="chart1" that is already registered gives an immediate
		// setElementObject. If "chart1" is registered only later in the parse, the queued resolver
		// finds it in the final name map and links it then, or leaves it unset if it is still
		// missing.
		if (Utils.isNotEmpty(elementName)) {
			// Casting the lookup result to UniquelyNamedElementInterface and then to VisualElement
			// means a name that refers to an element of another type throws ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elementName); 
			if (unique != null) {
				elem.setElementObject((VisualElement)unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elementName) {

					public void resolve(Map<String, ReportElement> names) {
						VisualElement elementObj = (VisualElement)names.get(getReference());
						if ( elementObj != null ) {
							((TemplateLookup)getReferringElement()).setElementObject(elementObj);
						}
					}
				});
			}
		}		
		
		String promptName = elem.getPrompt();
		
		// The prompt name follows the same immediate-or-postponed rule, expecting a
		// PromptDefinition.
		if (Utils.isNotEmpty(promptName)) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(promptName); 
			if (unique != null) {
				elem.setPromptObject((PromptDefinition)unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, promptName) {

					public void resolve(Map<String, ReportElement> names) {
						PromptDefinition promptObj = (PromptDefinition)names.get(getReference());
						if ( promptObj != null ) {
							((TemplateLookup)getReferringElement()).setPromptObject(promptObj);
						}
					}
				});
			}
		}
		
		String dataItemName = elem.getDataItem();
		// The data item name is resolved the same way, expecting a BusinessItem.
		if (Utils.isNotEmpty(dataItemName)) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(dataItemName); 
			if (unique != null) {
				elem.setDataItemObject((BusinessItem)unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, dataItemName) {

					public void resolve(Map<String, ReportElement> names) {
						// A miss in the final name map is silent: the data item object simply
						// stays unset.
						BusinessItem dataItemObj = (BusinessItem)names.get(getReference());
						if ( dataItemObj != null ) {
							((TemplateLookup)getReferringElement()).setDataItemObject(dataItemObj);
						}
					}
				});
			}
		}
		
		return elem;
	}

	/**
	 * Writes the three reference names, the row variable, the two long values and then the
	 * base-class data; any other element type returns false without output.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Set up the attributes
		if (element instanceof TemplateLookup) {
			TemplateLookup elem = (TemplateLookup)element;
			
			saveAttribute(ATTR_element, elem.getElement());
			saveAttribute(ATTR_prompt, elem.getPrompt());
			
			saveAttribute(ATTR_dataItem, elem.getDataItem());
			
			saveAttribute(ATTR_rowVariable, elem.getRowVariable());
			
			saveLongAttribute(ATTR_row, elem.getRowAsLong());
			saveLongAttribute(ATTR_rowIndex, elem.getRowIndexAsLong());

			super.saveElement(elem, environment);
			
			return true;
		}
		return false;
	}
	
	/**
	 * Writes the same attributes in the same order from a RomTemplateLookup.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomTemplateLookup) {
			// Set up the attributes
			RomTemplateLookup elem = (RomTemplateLookup)rombean;
			
			saveAttribute(ATTR_element, elem.getElement());
			saveAttribute(ATTR_prompt, elem.getPrompt());
			
			saveAttribute(ATTR_dataItem, elem.getDataItem());
			
			saveAttribute(ATTR_rowVariable, elem.getRowVariable());
			
			saveLongAttribute(ATTR_row, elem.getRowAsLong());
			saveLongAttribute(ATTR_rowIndex, elem.getRowIndexAsLong());

			super.saveElement(elem);
			
			return true;
		}
		return false;
	}
}
