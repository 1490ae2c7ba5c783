/*
 * Shared XML handling for charts drawn inside table cells. Loading reads the baseline and category
 * attributes and lets XMLAbstractDataCellVisual read data, response and result definitions. It
 * then loads an optional DataMappings child and finally links the category name to a BusinessItem.
 * Subclasses create the concrete chart and call the three-argument loadElement. The save overloads
 * write baseline and category first, then the inherited attributes, then the data mappings.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomAbstractCellChart;
import com.ralnoro.bireport.models.table.cellvisual.AbstractCellChart;
import com.ralnoro.bireport.models.table.cellvisual.DataMappings;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public abstract class XMLAbstractCellChart extends XMLAbstractDataCellVisual {
	
	public static final String ATTR_BASELINE = "baseline";
	private static final String ATTR_CATEGORY = "category";
	
	/**
	 * The category lookup runs after every other part is loaded. If the name is already in the
	 * environment's reference map, the BusinessItem is set at once. Otherwise a resolver is queued
	 * that sets it later from the full name map, and leaves it unset if the name never appears. A
	 * name bound to an element that is not a BusinessItem makes the cast throw ClassCastException.
	 */
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		AbstractCellChart elem = (AbstractCellChart) element;
		
		elem.setBaseline(loadDoubleAttribute(ATTR_BASELINE));
		elem.setCategory(loadAttribute(ATTR_CATEGORY, null));
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// The mappings child is loaded after the superclass pass, with the chart as its parent.
		elem.setDataMappings((DataMappings) loadSubElement(XMLDataMappings.class, elem, environment));

		if (Utils.isNotEmpty(elem.getCategory())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getCategory());
			if (unique != null) {				
				elem.setCategoryObject((BusinessItem) unique);
			} else {
				// category not loaded yet; resolve it once all names are known
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getCategory()) {
					public void resolve(Map<String, ReportElement> names) {
						BusinessItem cat = (BusinessItem) names.get(this.getReference());
						if (cat != null) {
							((AbstractCellChart) this.getReferringElement()).setCategoryObject(cat);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Mirrors the load order: own attributes, then the inherited ones, then the DataMappings
	 * child.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof AbstractCellChart) {
            AbstractCellChart elem = (AbstractCellChart) element;

            saveDoubleAttribute(ATTR_BASELINE, elem.getBaselineAsDouble());
            saveAttribute(ATTR_CATEGORY, elem.getCategory());
            super.saveElement(elem, environment);
            saveSubElement(elem.getDataMappings(), XMLDataMappings.class, environment);
			return true;
		}
		return false;
	}
	
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomAbstractCellChart) {
			RomAbstractCellChart elem = (RomAbstractCellChart)rombean;
			
			saveDoubleAttribute(ATTR_BASELINE, elem.getBaselineAsDouble());
			saveAttribute(ATTR_CATEGORY, elem.getCategory());
			super.saveElement(elem);
			saveRomSubElement(elem.getDataMappings(), XMLDataMappings.class);
			return true;
		}
		return false;		
	}	
		
	
}
