/*
 * Maps a TextTemplate, which has a type attribute and two child parts: a TemplateDefinition
 * holding the template text and a TemplateLookups list. Load reads the type with the lenient-mode
 * flag, sets the parent and runs the base class. It then loads the definition and the lookups
 * through their own mappers, with the template as parent. Save writes the type, the base-class
 * data and then the two children in that same order, from either a TextTemplate or a
 * RomTextTemplate.
 */
package com.ralnoro.bireport.models.xml.templates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplate;
import com.ralnoro.bireport.models.templates.TemplateDefinition;
import com.ralnoro.bireport.models.templates.TemplateLookups;
import com.ralnoro.bireport.models.templates.TextTemplate;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTextTemplate extends XMLReportElement {

	/** XML Element name */
	public final static String ElementName = "TextTemplate";

	private final static String ATTR_type = "type";
	
	public XMLTextTemplate() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		TextTemplate elem = new TextTemplate();

		elem.setType(loadAttribute(ATTR_type), environment.getLenientMode());
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// loadSubElement returns a ReportElement, so each result is cast to the type its setter
		// needs; the definition is loaded before the lookups.
		elem.setTemplateDefinition((TemplateDefinition)loadSubElement(XMLTemplateDefinition.class, elem, environment));
		elem.setTemplateLookups((TemplateLookups)loadSubElement(XMLTemplateLookups.class, elem, environment));

		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof TextTemplate) {
			// Set up the attributes
			TextTemplate elem = (TextTemplate)element;
			
			saveAttribute(ATTR_type, elem.getType());
			
			super.saveElement(elem, environment);
			
			// The children are written in the order load reads them: definition first, then
			// lookups.
			saveSubElement(elem.getTemplateDefinition(), XMLTemplateDefinition.class, environment);
			saveSubElement(elem.getTemplateLookups(), XMLTemplateLookups.class, environment);
			
			return true;
		}
		return false;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomTextTemplate) {
			// Set up the attributes
			RomTextTemplate elem = (RomTextTemplate)rombean;
			
			// The Rom path uses the three-argument saveAttribute with null as the last argument,
			// unlike the model save above.
			saveAttribute(ATTR_type, elem.getType(), null);
			
			super.saveElement(elem);
			
			// The Rom children go through the two-argument saveSubElement, which takes no
			// environment.
			saveSubElement(elem.getTemplateDefinition(), XMLTemplateDefinition.class);
			saveSubElement(elem.getTemplateLookups(), XMLTemplateLookups.class);
			
			return true;
		}
		return false;
	}
}
