/*
 * Maps the date range entry prompt control between XML and the DateRangeEntry model or the
 * RomDateRangeEntry bean. Loading creates the element, sets its parent and passes it to the base
 * class, and neither save path writes attributes of its own.
 */
package com.ralnoro.bireport.models.xml.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.visual.DateRangeEntry;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDateRangeEntry;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLDateRangeEntry extends XMLReportElement  {
	
	public static final String ElementName = "DateRangeEntry";
	public static final String ATTR_PPP = "";
	
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		DateRangeEntry elem = new DateRangeEntry();
		// The parent is set before the base class loads, so it is available during that load.
		elem.setParent(parent);

		super.loadElement(elem, parent, xmlEnv);
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		// Any element that is not a DateRangeEntry is left unwritten and false is returned. The
		// Rom overload below repeats this check for RomDateRangeEntry.
		if (element instanceof DateRangeEntry) {
			DateRangeEntry elem = (DateRangeEntry) element;
			super.saveElement(elem, xmlEnv);
			return true;
		}
		return false;
	}

	public boolean  saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomDateRangeEntry) {
			RomDateRangeEntry elem = (RomDateRangeEntry) rombean;
			super.saveElement(elem);
			
			return true;
		}
		return false;

	}
}
