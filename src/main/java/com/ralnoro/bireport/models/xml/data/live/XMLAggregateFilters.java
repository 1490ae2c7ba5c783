/*
 * Converts aggregate filters between XML and the model, storing the business items they filter on
 * as BusinessItem children. On load, each item is linked back by its reference name through a
 * PostponedNameResolver queued on the environment, and that resolver adds the matching item to the
 * filter's list once it receives the name map. Saving writes the base data and then every item in
 * the list; a null list writes no children.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AggregateFilters;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XMLAggregateFilters extends XMLReportElement {
	
	public static final String ElementName="AggregateFilters";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		AggregateFilters elem = new AggregateFilters();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// These directly parsed items are added to the current list, and that list is replaced by
		// bilist further down.
		elem.getBusinessItemList().addAll(loadSubElements("BusinessItem", XMLBusinessItem.class, elem, environment));
		// Sized from the list above but left empty; it is handed to setBusinessItemList at the end
		// of the method.
		List<BusinessItem> bilist = new ArrayList<BusinessItem>(elem.getBusinessItemList().size());
		environment.getElementReferences();
		List<BusinessItem> businessItems =  loadSubElements("BusinessItem", XMLBusinessItem.class, elem, environment);
		for(final BusinessItem bi: businessItems){
			String ref =  bi.getReference();
			// the referenced business items are added once all names are known
			environment.getReferenceResolvers().add(new PostponedNameResolver(elem, ref){
				
				@Override
				public void resolve(Map<String, ReportElement> names) {
					// A reference with no entry in the map yields null and adds nothing.
					BusinessItem hit = (BusinessItem)names.get(getReference());
					if(hit!=null)
						((AggregateFilters)getReferringElement()).getBusinessItemList().add(hit);					
				}
				
													
			});
		}
		elem.setBusinessItemList(bilist);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if(element instanceof AggregateFilters){
			AggregateFilters elem = (AggregateFilters)element;
			super.saveElement(elem, environment);
			// Each item is written through XMLBusinessItem under the BusinessItem tag.
			List biList = elem.getBusinessItemList();
			if(biList!=null){
				saveSubElements("BusinessItem", biList, XMLBusinessItem.class, environment);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAggregateFilters){
			RomAggregateFilters elem =(RomAggregateFilters)rombean;
			super.saveElement(elem);
			List biList = elem.getBusinessItemList();
			if(biList!=null){
				saveRomSubElements("BusinessItem", biList, XMLBusinessItem.class);
			}
			return true;
		}
		return false;
	}

}
