/*
 * Maps the link bar prompt control between XML and the LinkBar model or the RomLinkBar bean. It
 * handles one attribute of its own, orientation, and leaves the rest to the base class.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.LinkBar;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomLinkBar;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLLinkBar extends XMLReportElement  {
	
	public static final String ElementName = "LinkBar";
	public static final String ATTR_Orientation ="orientation";
	
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		LinkBar elem = new LinkBar();
		elem.setParent(parent);
		// A missing orientation reaches the setter as null, together with the environment's
		// lenient mode.
		elem.setOrientation(loadAttribute(ATTR_Orientation, null), xmlEnv.getLenientMode());

		super.loadElement(elem, parent, xmlEnv);
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		if (element instanceof LinkBar) {
			LinkBar elem = (LinkBar) element;
			// Unlike the dual slider, orientation is saved here without a default argument, in
			// both save methods.
			saveAttribute(ATTR_Orientation, elem.getOrientation());
			super.saveElement(elem, xmlEnv);
			return true;
		}
		return false;
	}

	public boolean  saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomLinkBar) {
			RomLinkBar elem = (RomLinkBar) rombean;
			saveAttribute(ATTR_Orientation, elem.getOrientation());
			super.saveElement(elem);
			
			return true;
		}
		return false;
	}

}
