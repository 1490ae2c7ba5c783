/*
 * Maps the AllOther element, which has no data of its own beyond what XMLReportElement reads and
 * writes. Loading builds a new AllOther under the given parent. Both save paths only delegate to
 * the base class, returning true for their own element type and false for any other.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AllOther;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAllOther;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLAllOther extends XMLReportElement{
	
	public static final String ElementName= "AllOther";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		AllOther elem = new AllOther();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// XMLAppliedOthers stores this result through setAllOther.
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof AllOther){
			AllOther elem =(AllOther)element;
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAllOther){
			RomAllOther elem = (RomAllOther)rombean;
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
