/*
 * Maps aggregate filter items: a new AggregateFilterItem gets its type attribute and parent here,
 * and XMLFilterItem then fills in the remaining filter data. Saving writes the type first and then
 * defers to the same superclass, returning false for other element types.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AggregateFilterItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilterItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLAggregateFilterItem extends XMLFilterItem{
	
	public static final String ElementName="AggregateFilterItem";
	
	private static final String ATTR_type="type";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		AggregateFilterItem elem = new AggregateFilterItem();
		// The type is read with no default and passed to the setter with the lenient-mode flag, so
		// the setter handles an absent or unknown value.
		elem.setType(loadAttribute(ATTR_type), environment.getLenientMode());
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof AggregateFilterItem){
			AggregateFilterItem elem=(AggregateFilterItem)element;
			saveAttribute(ATTR_type, elem.getType()); 
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAggregateFilterItem){
			RomAggregateFilterItem elem=(RomAggregateFilterItem)rombean;
			// The ROM path passes null as the extra argument to saveAttribute.
			saveAttribute(ATTR_type, elem.getType(), null); 
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
