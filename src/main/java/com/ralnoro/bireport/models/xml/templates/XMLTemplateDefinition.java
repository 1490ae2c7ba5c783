/*
 * Holds a template's text body, with no attributes of its own. On load the TemplateDefinition is
 * created, parented and passed through the base class, and its value is then read from the
 * element's CDATA content. On save the base class writes first and the value follows as element
 * content, for both the model and the RomTemplateDefinition form.
 */
package com.ralnoro.bireport.models.xml.templates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.templates.RomTemplateDefinition;
import com.ralnoro.bireport.models.templates.TemplateDefinition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTemplateDefinition extends XMLReportElement {

	public final static String ElementName = "TemplateDefinition";

	public XMLTemplateDefinition() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		TemplateDefinition elem = new TemplateDefinition();

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// The body text is taken with readCDATA once the base class has loaded the element, and is
		// stored as the definition's value.
		elem.setValue(readCDATA(elem));
		
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof TemplateDefinition) {
			// Set up the attributes
			TemplateDefinition elem = (TemplateDefinition)element;
			
			super.saveElement(elem, environment);
			
			// A null value writes no content at all, while any non-null value, even an empty one,
			// is passed to saveValueNoNormalize.
			if (elem.getValue() != null)
				saveValueNoNormalize(elem.getValue());
			
			return true;
		}
		return false;
	}
	
	/**
	 * Follows the same content rule as the model save: nothing is written for a null value.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomTemplateDefinition) {
			// Set up the attributes
			RomTemplateDefinition elem = (RomTemplateDefinition)rombean;

			super.saveElement(elem);
			
			if (elem.getValue() != null)
				saveValueNoNormalize(elem.getValue());
			
			return true;
		}
		return false;
	}
}
