/*
 * Maps the date entry field prompt control between XML and the DateEntryField model or the
 * RomDateEntryField bean. All of its attributes are handled by the base class; this class only
 * creates the element, links its parent and checks the type.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.DateEntryField;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDateEntryField;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLDateEntryField extends XMLReportElement  {
	
	public static final String ElementName = "DateEntryField";
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		DateEntryField elem = new DateEntryField();
		// The parent is assigned before the base load, so it is already set while the base
		// attributes are read.
		elem.setParent(parent);

		super.loadElement(elem, parent, xmlEnv);

		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		// Elements of other types are not written and produce false. The Rom overload below does
		// the same for RomDateEntryField.
		if (element instanceof DateEntryField) {
			DateEntryField elem = (DateEntryField) element;
			super.saveElement(elem, xmlEnv);
			return true;
		}
		return false;
	}

	public boolean saveElement(RomReportElement rombean) throws IOException {

		if (rombean instanceof RomDateEntryField) {
			RomDateEntryField elem = (RomDateEntryField) rombean;
			super.saveElement(elem);

			return true;
		}

		return false;

	}

}
