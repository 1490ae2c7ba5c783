/*
 * Maps the check-box list prompt control between XML and the CheckBoxList model or the
 * RomCheckBoxList bean. It has no attributes of its own, so loading only creates the element,
 * links its parent and leaves everything else to the base class.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.CheckBoxList;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomCheckBoxList;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCheckBoxList extends XMLReportElement  {
	
	public static final String ElementName = "CheckBoxList";
	
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		CheckBoxList elem = new CheckBoxList();
		// The parent is set before the base load, so it is already in place while the base class
		// reads the element.
		elem.setParent(parent);

		super.loadElement(elem, parent, xmlEnv);
		return elem;
	}


	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		// For any other element type nothing is written and false is returned. The Rom overload
		// below applies the same check to RomCheckBoxList.
		if (element instanceof CheckBoxList) {
			CheckBoxList elem = (CheckBoxList) element;
			
			super.saveElement(elem, xmlEnv);
			
			return true;
		}
		return false;
	}

	public boolean  saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomCheckBoxList) {
			RomCheckBoxList elem = (RomCheckBoxList) rombean;
			super.saveElement(elem);
			
			return true;
		}
		return false;
	}

}
