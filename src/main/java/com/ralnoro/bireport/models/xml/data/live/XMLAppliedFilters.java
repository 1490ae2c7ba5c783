/*
 * Converts the filters applied to a query or data source: an ignoreDataSourceFilters flag plus up
 * to three children, DetailFilters, AggregateFilters and DataSourceSubsetFilters. The parent
 * decides what is allowed. Subset filters are enabled on load only under a DataSource, and when
 * such a filter is saved, the detail filters are left out and the subset filters are cut to their
 * first business item. The ROM save ignores the parent and writes all three children as they are.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AggregateFilters;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DetailFilters;
import com.ralnoro.bireport.models.data.live.source.DataSourceSubsetFilters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.source.XMLDataSourceSubsetFilters;

import java.io.IOException;
import java.util.List;

public class XMLAppliedFilters extends XMLReportElement{
	public static final String ElementName="AppliedFilters";
	public static final String ATTR_IgnoreDataSourceFilters="ignoreDataSourceFilters";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		AppliedFilters elem = new AppliedFilters();
		elem.setParent(parent);
		elem.setIgnoreDataSourceFilters(loadBooleanAttribute(ATTR_IgnoreDataSourceFilters));
		// The flag is set before the base class and children load, so the DataSourceSubsetFilters
		// child is read with it already in place.
		if(parent != null && parent instanceof DataSource) {
			elem.setAllowSubsetFilters(true);
		}
		super.loadElement(elem, parent, environment);
		elem.setDetailFilters((DetailFilters)loadSubElement("DetailFilters", XMLDetailFilters.class, elem, environment));
		elem.setAggregateFilters( (AggregateFilters)loadSubElement(XMLAggregateFilters.ElementName, XMLAggregateFilters.class, elem, environment) );
		elem.setDataSourceSubsetFilters( (DataSourceSubsetFilters)loadSubElement("DataSourceSubsetFilters", XMLDataSourceSubsetFilters.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Read before the type check because both branches below depend on it.
		boolean parentIsDataSource = element.getParent() instanceof DataSource;
		if(element instanceof AppliedFilters){
			AppliedFilters elem = (AppliedFilters)element;
			super.saveElement(elem, environment);
			saveBooleanAttribute(ATTR_IgnoreDataSourceFilters, elem.isIgnoreDataSourceFiltersAsBoolean());
			// A filter under a DataSource is saved without its DetailFilters child.
			if(!parentIsDataSource)
		    	saveSubElement("DetailFilters", elem.getDetailFilters(), XMLDetailFilters.class, environment);
			saveSubElement(XMLAggregateFilters.ElementName, elem.getAggregateFilters(), XMLAggregateFilters.class, environment);
			if(parentIsDataSource) {
				// subset filters of a data source are saved with at most one business item, the first one
				DataSourceSubsetFilters dssf = elem.getDataSourceSubsetFilters();
				if(dssf!=null) {
					List<BusinessItem> businessItems =dssf.getBusinessItemList();
					// With exactly one item, the model's own DataSourceSubsetFilters is written
					// unchanged.
					if(businessItems.size() ==1)
						saveSubElement("DataSourceSubsetFilters", elem.getDataSourceSubsetFilters(), XMLDataSourceSubsetFilters.class, environment);
					else if( businessItems.size()>0){
						// With two or more items, say A, B and C, a new DataSourceSubsetFilters
						// holding only A is written, and the model's object still holds all three.
						// An empty list, or a null dssf, writes no subset element.
						BusinessItem firstBusinessItem = businessItems.get(0);
						DataSourceSubsetFilters newFilters = new DataSourceSubsetFilters();
						newFilters.add(firstBusinessItem);
						saveSubElement("DataSourceSubsetFilters", newFilters, XMLDataSourceSubsetFilters.class, environment);
					}					
				}
			}
			else {
				// Under any other parent the subset filters are written as they are.
				saveSubElement("DataSourceSubsetFilters", elem.getDataSourceSubsetFilters(), XMLDataSourceSubsetFilters.class, environment);
			}
			return true;
		}	
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAppliedFilters){
			RomAppliedFilters elem = (RomAppliedFilters)rombean;
			super.saveElement(elem);
			saveBooleanAttribute(ATTR_IgnoreDataSourceFilters, elem.isIgnoreDataSourceFiltersAsBoolean());
			// There is no parent check here, so DetailFilters is written even for a data-source
			// filter.
			saveRomSubElement("DetailFilters", elem.getDetailFilters(), XMLDetailFilters.class);
			saveRomSubElement(XMLAggregateFilters.ElementName, elem.getAggregateFilters(), XMLAggregateFilters.class);
			saveRomSubElement("DataSourceSubsetFilters", elem.getDataSourceSubsetFilters(), XMLDataSourceSubsetFilters.class);
			return true;
		}
		
		return false;
	}
	



}
