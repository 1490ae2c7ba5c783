/*
 * Handles the children every query has: AppliedFilters, NavigationSteps, SortItems and
 * AppliedOthers on load, and filters, navigation, rank and sort items on save. Subclasses such as
 * XMLAbstractQuery call loadElement after setting their own fields and read further children
 * afterwards. On save, each subclass chooses whether its own children go before or after these.
 * Elements that are not a (Rom)BaseAbstractQuery are skipped on load and make the save methods
 * return false.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.AppliedOthers;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.SortItems;
import com.ralnoro.bireport.models.data.live.navigation.NavigationSteps;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBaseAbstractQuery;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankItems;
import com.ralnoro.bireport.models.xml.data.live.navigation.XMLNavigationSteps;

import java.io.IOException;

public abstract class XMLBaseAbstractQuery extends XMLReportElement{
	
	/**
	 * XMLAbstractQuery declares the same constant and is where the detail flag is read.
	 */
	public static final String ATTR_Detail = "detail";
	
	@Override
	public void loadElement(ReportElement element, ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof BaseAbstractQuery){
			BaseAbstractQuery elem = (BaseAbstractQuery)element;
			elem.setParent(parent);
			super.loadElement(elem, parent, environment);
			// AppliedFilters and NavigationSteps are loaded with the query's own parent as the
			// parent argument, not the query itself.
			elem.setAppliedFilters( (AppliedFilters)loadSubElement(XMLAppliedFilters.class, parent, environment));
			elem.setNavigationSteps( (NavigationSteps)loadSubElement(XMLNavigationSteps.class, parent, environment) );
			// SortItems are read with the query as parent and set together with the lenient-mode
			// flag.
			elem.setSortItems( (SortItems)loadSubElement(XMLSortItems.class, elem, environment), environment.getLenientMode());
			elem.setAppliedOthers( (AppliedOthers)loadSubElement(XMLAppliedOthers.class, elem, environment) );
		}
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof BaseAbstractQuery){
			BaseAbstractQuery elem = (BaseAbstractQuery)element;
			super.saveElement(elem, environment);
			saveSubElement(elem.getAppliedFilters(), XMLAppliedFilters.class, environment);
			saveSubElement(elem.getNavigationSteps(), XMLNavigationSteps.class, environment);
			saveSubElement(elem.getRankItem(), XMLRankItem.class, environment);
			// multidimensional queries save no rank item list
			if(!(elem instanceof MultidimensionalQuery))
				saveSubElement(elem.getRankItems(), XMLRankItems.class, environment);
			// AppliedOthers is not written on this path; the query subclasses that keep it write it.
			saveSubElement(elem.getSortItems(), XMLSortItems.class, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomBaseAbstractQuery){
			RomBaseAbstractQuery elem = (RomBaseAbstractQuery)rombean;
			super.saveElement(elem);
			saveRomSubElement(elem.getAppliedFilters(), XMLAppliedFilters.class);
			saveRomSubElement(elem.getNavigationSteps(), XMLNavigationSteps.class);
			saveRomSubElement(elem.getSortItems(), XMLSortItems.class);
			// The ROM path writes AppliedOthers but no rank items, the reverse of the
			// environment-based save.
			saveRomSubElement(elem.getAppliedOthers(), XMLAppliedOthers.class);
			return true;
		}
		return false;
	}

}
