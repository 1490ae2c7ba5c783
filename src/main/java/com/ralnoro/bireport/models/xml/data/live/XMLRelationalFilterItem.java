/*
 * Loads and saves the RelationalFilterItem element, which adds a timeframe name attribute to the
 * base filter item. On load, the name is linked to a Timeframe object at once if the environment
 * already holds an element under that name; otherwise a resolver queued on the environment links
 * it later. Both save paths write only the timeframe name, not the linked object, before handing
 * on to the base class.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.RelationalFilterItem;
import com.ralnoro.bireport.models.data.live.Timeframe;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLRelationalFilterItem extends XMLFilterItem {

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException 
	{
		RelationalFilterItem elem = new RelationalFilterItem();

		elem.setParent(parent);
		// Base-class content is loaded before the timeframe attribute is read.
		super.loadElement(elem, parent, environment);
		
		elem.setTimeframe(loadAttribute(Attr_Timeframe, null));
		
		// A name that fails Utils.isNotEmpty leaves the timeframe object unset and queues nothing.
		// Example: with timeframe="tf1" and tf1 already parsed, the link is made at once;
		// otherwise it waits for the resolver, and stays unset if tf1 never appears.
		if (Utils.isNotEmpty(elem.getTimeframe())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getTimeframe());
			if (unique != null)
				elem.setTimeframeObject((Timeframe)unique);
			else
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getTimeframe()) {
						public void resolve(Map<String, ReportElement> names) {
							Timeframe tf = (Timeframe) names.get(getReference());
							if (tf!=null)
								((RelationalFilterItem) getReferringElement()).setTimeframeObject(tf);
						}
					});
		}
		
		return elem;
	}	
	
	public static final String ElementName = "RelationalFilterItem";
	
	public static final String Attr_Timeframe = "timeframe";
	
	
	public boolean saveElement(ReportElement element, 
			XMLParseEnvironment environment) throws IOException{
		if(element instanceof RelationalFilterItem)
		{
			RelationalFilterItem elem = (RelationalFilterItem) element;
			// The name string is written rather than the linked object, so an unresolved name
			// still round-trips.
			saveAttribute(Attr_Timeframe, elem.getTimeframe());
			super.saveElement(elem, environment);
		
		} else {
			return false;
		} 
		
		return true;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomRelationalFilterItem)
		{
			RomRelationalFilterItem elem = (RomRelationalFilterItem) rombean;
			saveAttribute(Attr_Timeframe, elem.getTimeframe());
			super.saveElement(elem);
		} else {
			return false;
		}
			
		return true;
	}
}
