/*
 * Maps the dual slider prompt control between XML and the DualSlider model or the RomDualSlider
 * bean. Its only attribute of its own is orientation; everything else goes through the base class.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.DualSlider;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDualSlider;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLDualSlider extends XMLReportElement  {
	
	public static final String ElementName = "DualSlider";
	public static final String ATTR_Orientation ="orientation";

	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		DualSlider elem = new DualSlider();
		// A missing orientation is passed as null, and the setter also receives the environment's
		// lenient mode. Here orientation is set before the parent, the reverse of the link bar
		// parser.
		elem.setOrientation(loadAttribute(ATTR_Orientation, null), xmlEnv.getLenientMode());
		elem.setParent(parent);

		super.loadElement(elem, parent, xmlEnv);
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		if (element instanceof DualSlider) {
			DualSlider elem = (DualSlider) element;
			// Both save methods write orientation with an explicit null default before the base
			// attributes.
			saveAttribute(ATTR_Orientation, elem.getOrientation(), null);
			super.saveElement(elem, xmlEnv);
			return true;
		}
		return false;
	}
	public boolean  saveElement(RomReportElement rombean) throws IOException {


		if (rombean instanceof RomDualSlider) {
			RomDualSlider elem = (RomDualSlider) rombean;
			saveAttribute(ATTR_Orientation, elem.getOrientation(), null);
			super.saveElement(elem);

			return true;
		}
		return false;

	}
}
