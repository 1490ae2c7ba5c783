/*
 * Reads and writes the ReferenceLines element: loading builds a ReferenceLines model, and the two
 * save methods write either a model ReferenceLines or a Rom bean back out. Loading parses the
 * BusinessItem children only for their reference names. The list is then linked to whatever
 * elements those names resolve to, through resolvers queued on the parse environment. Saving
 * writes the base-class content first, then one BusinessItem child per list entry.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.ReferenceLines;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomReferenceLines;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Parser for ReferenceLines elements.
 */
public class XMLReferenceLines extends XMLReportElement {

	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		ReferenceLines elem = new ReferenceLines();
		elem.setParent(parent);

		// The parent is set on the new element before the base class loads its shared content.
		super.loadElement(elem, parent, environment);
		//-- BusinessItems --
		List<BusinessItem> businessItems = 
			loadSubElements("BusinessItem", XMLBusinessItem.class, elem, environment);
		for(BusinessItem bi : businessItems) {
			String ref=bi.getReference();
			// The loaded BusinessItem child is never added to the list itself; only the element
			// its reference names is added, once the queued resolver finds it. A name with no
			// match leaves no entry.
			environment.getReferenceResolvers().add(
			        new PostponedNameResolver(elem,ref) {
				
							@Override
							public void resolve(Map<String, ReportElement> names) {
								// The name must map to a BusinessItem, or this cast throws.
								BusinessItem hit=(BusinessItem)names.get(getReference());
								if(hit!=null) {
									((ReferenceLines)getReferringElement()).getBusinessItemList().add(hit);
								}
								
							}
						
					});
		}
		
		//-- End BusinessItems --
		return elem;
	}

	
	public static final String ElementName = "ReferenceLines";

	public boolean saveElement(ReportElement element,
				XMLParseEnvironment environment) throws IOException {
			
		if(element instanceof ReferenceLines)
		{
			ReferenceLines elem = (ReferenceLines)element;
			super.saveElement(elem,environment);
		
			List subElemList = elem.getBusinessItemList();
			// A null list writes no BusinessItem children; other element types return false
			// without writing anything.
			if(subElemList!=null) {
				saveSubElements("BusinessItem", subElemList, XMLBusinessItem.class, environment);			
			}
			
		} else {
			return false;
		}
		
		return true;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomReferenceLines)
			{
				RomReferenceLines elem = (RomReferenceLines)rombean;
				super.saveElement(elem);
				
				List subElemList = elem.getBusinessItemList();
				if(subElemList!=null) {
					saveRomSubElements("BusinessItem", subElemList, XMLBusinessItem.class);
				}
			} else {
				return false;
			}
			
			return true;
	}

}
