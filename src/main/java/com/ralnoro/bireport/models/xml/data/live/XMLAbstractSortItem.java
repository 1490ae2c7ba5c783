/*
 * Reads and writes the sortOn and sortDirection attributes shared by sort items, then hands the
 * element to XMLReportElement for the common data. Subclasses create the concrete sort item and
 * call these methods. Elements of any other type are skipped on load and make both save methods
 * return false.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.RomAbstractSortItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLAbstractSortItem extends XMLReportElement {

	/**
	 * No method here reads or writes this attribute.
	 */
	@Deprecated
	public static final String ATTR_Formatted="formatted";
	public static final String ATTR_SortDirection="sortDirection";
	public static final String ATTR_SortOn="sortOn";
	
	
	@Override
	public void loadElement(ReportElement element, ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		
		if(element instanceof AbstractSortItem){
			AbstractSortItem elem = (AbstractSortItem)element;
			// Both attributes load as null when absent, and the raw text goes to the setter
			// together with the environment's lenient-mode flag.
			elem.setSortDirection(loadAttribute(ATTR_SortDirection, null), environment.getLenientMode());
			elem.setSortOn(loadAttribute(ATTR_SortOn, null), environment.getLenientMode());
			super.loadElement(elem, parent, environment);
		}
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof AbstractSortItem){
			AbstractSortItem elem = (AbstractSortItem)element;			
			// On both save paths sortOn is written before sortDirection, and both come before the
			// superclass data.
			saveAttribute(ATTR_SortOn, elem.getSortOn());
			saveAttribute(ATTR_SortDirection, elem.getSortDirection());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAbstractSortItem){
			RomAbstractSortItem elem = (RomAbstractSortItem)rombean;
			saveAttribute(ATTR_SortOn, elem.getSortOn());
			saveAttribute(ATTR_SortDirection, elem.getSortDirection());
			super.saveElement(elem);
			return true;
		}
		
		return false;
	}

}
