/*
 * Loads and saves the container element that holds the list of prompt definitions, passing each
 * entry to XMLPromptDefinition under its PromptDefinition tag. Loading appends every parsed child
 * to the model's list, and both save overloads write the common attributes first and then one
 * child per list entry.
 */
package com.ralnoro.bireport.models.xml.prompts;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinitions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLPromptDefinitions extends XMLReportElement {
	public static final String ElementName = "PromptDefinitions";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		PromptDefinitions elem = new PromptDefinitions();
		elem.setParent(parent);

		// The common attributes are loaded first; then every PromptDefinition child is parsed with
		// this container as its parent and appended to the model's list.
		super.loadElement(elem, parent, environment);

		// Load sub-elements
		elem.getPromptDefinitionList().addAll(loadSubElements(XMLPromptDefinition.ElementName,
				XMLPromptDefinition.class, elem, environment));

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false without writing when given any other element type.
		if (element instanceof PromptDefinitions) {
			PromptDefinitions elem = (PromptDefinitions) element;

			super.saveElement(elem, environment);

			@SuppressWarnings("rawtypes")
			List pdList = elem.getPromptDefinitionList();
			// A null list writes no children, yet the method still reports success.
			if (pdList != null) {
				saveSubElements(XMLPromptDefinition.ElementName, pdList, XMLPromptDefinition.class, environment);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The ROM variant writes the same structure from a RomPromptDefinitions bean through the
		// ROM sub-element helper.
		if (rombean instanceof RomPromptDefinitions) {
			RomPromptDefinitions elem = (RomPromptDefinitions) rombean;

			super.saveElement(elem);

			@SuppressWarnings("rawtypes")
			List pdList = elem.getPromptDefinitionList();
			if (pdList != null) {
				saveRomSubElements(XMLPromptDefinition.ElementName, pdList, XMLPromptDefinition.class);
			}
			return true;
		}
		return false;
	}

}
