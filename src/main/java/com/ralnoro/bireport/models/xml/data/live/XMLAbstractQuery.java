/*
 * Maps a query's detail flag and Axes child between XML and the model, and delegates filters,
 * navigation, sorting and the rest to XMLBaseAbstractQuery. Loading runs the base class before it
 * reads Axes. The environment-based save writes Axes before calling the base class, while the ROM
 * save calls the base class first. Each method ignores, or returns false for, elements that are
 * not queries of the expected kind.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AbstractQuery;
import com.ralnoro.bireport.models.data.live.Axes;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractQuery;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public abstract class XMLAbstractQuery extends XMLBaseAbstractQuery{
	
	public static final String ATTR_Detail = "detail";
	
	@Override
	public void loadElement(ReportElement element, ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof AbstractQuery){
			AbstractQuery elem = (AbstractQuery)element;
			elem.setParent(parent);
			// A missing detail attribute loads as false.
			elem.setDetail(loadAttribute(ATTR_Detail, false));
			super.loadElement(elem, parent, environment);
			elem.setAxes((Axes)loadSubElement(XMLAxes.ElementName, XMLAxes.class, elem, environment) );
		}
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof AbstractQuery){
			AbstractQuery elem = (AbstractQuery)element;
			saveSubElement(elem.getAxes(), XMLAxes.class, environment);
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAbstractQuery){
			RomAbstractQuery elem = (RomAbstractQuery)rombean;
			super.saveElement(elem);
			saveRomSubElement(elem.getAxes(), XMLAxes.class);
			return true;
		}
		return false;
	}
}
