/*
 * Maps the radio box list prompt control between XML and the RadioBoxList model or the
 * RomRadioBoxList bean. It has no attributes of its own; loading creates the element, sets its
 * parent and passes it to the base class.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.RadioBoxList;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomRadioBoxList;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLRadioBoxList extends XMLReportElement  {
	
	public static final String ElementName = "RadioBoxList";
	
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		RadioBoxList elem = new RadioBoxList();
		// The parent is assigned before the base load, so it is already set while that load runs.
		elem.setParent(parent);

		super.loadElement(elem, parent, xmlEnv);
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		// For any other element type nothing is written and false is returned. The Rom overload
		// below applies the same check to RomRadioBoxList.
		if (element instanceof RadioBoxList) {
			RadioBoxList elem = (RadioBoxList) element;
			
			super.saveElement(elem, xmlEnv);
			
			return true;
		}
		return false;
	}


	public boolean  saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomRadioBoxList) {
			RomRadioBoxList elem = (RomRadioBoxList) rombean;

			super.saveElement(elem);
			
			return true;
		}
		return false;
	}

}
