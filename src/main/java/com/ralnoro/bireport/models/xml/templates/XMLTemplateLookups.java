/*
 * Reads and writes the TemplateLookups container, a list of TemplateLookup children each handled
 * by XMLTemplateLookup. Load creates the container, sets its parent, runs the base class and then
 * parses the children with the container as their parent. Both save paths run the base class and
 * then write the list.
 */
package com.ralnoro.bireport.models.xml.templates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookups;
import com.ralnoro.bireport.models.templates.TemplateLookups;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTemplateLookups extends XMLReportElement {

	/** XML Element name */
	public final static String ElementName = "TemplateLookups";

	public XMLTemplateLookups() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		TemplateLookups elem = new TemplateLookups();
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// The children receive the container, not the outer parent, as their parent, and the
		// loaded lookups are appended to the container's list.
		elem.getTemplateLookupList().addAll(loadSubElements(XMLTemplateLookup.class, elem, environment));
		
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof TemplateLookups) {
			TemplateLookups elem = (TemplateLookups)element;
			
			super.saveElement(elem, environment);
			
			// Children are written after the base class, matching the order in which load reads
			// them.
			saveSubElements(elem.getTemplateLookupList(), XMLTemplateLookup.class, environment);

			return true;
		}
		return false;
	}
	
	/**
	 * For a RomTemplateLookups the list goes through saveRomSubElements instead of
	 * saveSubElements; other bean types return false.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomTemplateLookups) {
			RomTemplateLookups elem = (RomTemplateLookups)rombean;
			
			super.saveElement(elem);
			
			saveRomSubElements(elem.getTemplateLookupList(), XMLTemplateLookup.class);

			return true;
		}
		return false;
	}
}
