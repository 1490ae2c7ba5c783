/*
 * Converts a GeneratedTable element between its model form and XML, using a purpose attribute and
 * a lifetime attribute. Load copies both attributes, links the parent and then defers to the
 * superclass. The model save and the RomGeneratedTable bean save each write the two attributes
 * before they call the superclass.
 */
package com.ralnoro.bireport.models.xml.data.live.generated;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeneratedTable extends XMLReportElement {
	
	public final static String ElementName = "GeneratedTable";

	private static final String ATTR_purpose = "purpose";
	private static final String ATTR_lifetime = "lifetime";

	public XMLGeneratedTable() {
		super();
	}

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		GeneratedTable elem = new GeneratedTable();

		// Load attributes
		elem.setPurpose(loadAttribute(ATTR_purpose));
		// The raw lifetime text is passed together with the environment's lenient mode flag, so
		// how an unexpected value is handled depends on the parse environment and not on this
		// class.
		elem.setLifetime(loadAttribute(ATTR_lifetime), environment.getLenientMode());
		elem.setParent(parent);
		// Load element, characters and sub-elements
		super.loadElement(elem, parent, environment);
		return elem;
	}
	
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof GeneratedTable) {
			GeneratedTable elem = (GeneratedTable)element;
			saveAttribute(ATTR_purpose, elem.getPurpose());
			saveAttribute(ATTR_lifetime, elem.getLifetime());
			super.saveElement(elem, environment);			
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomGeneratedTable) {
			RomGeneratedTable elem = (RomGeneratedTable)rombean;
	        saveAttribute(ATTR_purpose, elem.getPurpose());
	        // Unlike purpose, lifetime is written through the three-argument overload with null as
	        // its last argument, just as the Esri provider mapper writes its service attribute.
	        saveAttribute(ATTR_lifetime, elem.getLifetime(), null);
			super.saveElement(elem);			
			return true;
		} else {
			return false;
		}
	}

}
