/*
 * Maps AppliedOthers, a wrapper around an AllOther child. Loading creates the wrapper, lets
 * XMLReportElement read the common data, and then reads the child with the wrapper as its parent.
 * Saving writes the common data first and the child second, returning false for other element
 * types.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AllOther;
import com.ralnoro.bireport.models.data.live.AppliedOthers;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedOthers;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLAppliedOthers extends XMLReportElement{

	public static final String ElementName="AppliedOthers";
	
	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		AppliedOthers elem = new AppliedOthers();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The child is looked up by mapper class alone, with no tag name passed.
		elem.setAllOther((AllOther)loadSubElement(XMLAllOther.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof AppliedOthers){
			AppliedOthers elem = (AppliedOthers)element;
			super.saveElement(elem, environment);
			saveSubElement(elem.getAllOther(), XMLAllOther.class, environment);
			return true;
		}	
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAppliedOthers){
			RomAppliedOthers elem = (RomAppliedOthers)rombean;
			super.saveElement(elem);
			// The ROM path calls the two-argument saveSubElement here, where the other ROM saves
			// use saveRomSubElement.
			saveSubElement(elem.getAllOther(), XMLAllOther.class);
			return true;
		}
		return false;
	}

}
