/*
 * Maps the combo box prompt control between XML and the ComboBox model or the RomComboBox bean. It
 * reads and writes no attributes beyond those handled by the base class.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.ComboBox;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomComboBox;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLComboBox extends XMLReportElement  {
	
	public static final String ElementName = "ComboBox";
	
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		ComboBox elem = new ComboBox();
		// The parent link is made first, so it exists during the base-class load.
		elem.setParent(parent);

		super.loadElement(elem, parent, xmlEnv);

		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		// Returns false and writes nothing for any element that is not a ComboBox. The Rom
		// overload applies the same check to RomComboBox.
		if (element instanceof ComboBox) {
			ComboBox elem = (ComboBox) element;
			super.saveElement(elem, xmlEnv);
			return true;
		}
		return false;
	}
	public boolean  saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomComboBox) {
			RomComboBox elem = (RomComboBox) rombean;
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
