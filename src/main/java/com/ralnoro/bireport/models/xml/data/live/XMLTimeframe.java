/*
 * Loads and saves the Timeframe element: a timeDataItem attribute naming a data item, and a label
 * attribute. On load the name is kept as a string and linked to a DataItem object. The link is
 * made at once when the environment already holds an element under that name, and otherwise
 * through a resolver queued on the environment. Both save methods write the two attributes, using
 * the name string rather than the linked object, then hand on to the base class.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.Timeframe;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLTimeframe extends XMLReportElement 
{	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		Timeframe timeframe = new Timeframe();
		timeframe.setParent(parent);
		
		// Both attributes are read with null as the default, before the base class loads its
		// content.
		timeframe.setTemporalDataItem(loadAttribute(ATTR_DataItem, null));
		timeframe.setLabel(loadAttribute(ATTR_Label, null));
		
		super.loadElement(timeframe, parent, environment);
		
		// Linking is skipped when the name fails Utils.isNotEmpty. Example: with timeDataItem="d1"
		// and d1 already parsed, the link is made now; if d1 appears later, the queued resolver
		// links it; if it never appears, the reference object stays unset. The found element must
		// be a DataItem, or the cast throws.
		if (Utils.isNotEmpty(timeframe.getTemporalDataItem())) {
			UniquelyNamedElementInterface uni = (UniquelyNamedElementInterface) environment.getElementReferences().get(timeframe.getTemporalDataItem());
			if (uni!=null){				
				timeframe.setReferenceObject((DataItem)uni);
			}else{
				PostponedNameResolver resolver = new PostponedNameResolver(timeframe, timeframe.getTemporalDataItem()) {
						public void resolve(Map<String, ReportElement> names) {
							DataItem di = (DataItem)names.get(getReference());
							if (di!=null){
								((Timeframe)getReferringElement()).setReferenceObject(di);
							}
						}						
					};
				environment.getReferenceResolvers().add(resolver);
			}
		}
		
		return timeframe;
	}
	
	public static final String ElementName = "Timeframe";
	
	public static final String ATTR_DataItem = "timeDataItem";
	public static final String ATTR_Label = "label";

	public boolean saveElement(ReportElement element, 
		XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof Timeframe)
		{
			Timeframe timeframe = (Timeframe)element;
			saveAttribute(ATTR_DataItem,timeframe.getTemporalDataItem());
			saveAttribute(ATTR_Label,timeframe.getLabel());
			super.saveElement(element, environment);
		}
		else
		{
			return false;
		}
		
		return true;
	}

	public boolean saveElement(RomReportElement bean) throws IOException 
	{
		if(bean instanceof RomTimeframe)
		{
			RomTimeframe timeframe = (RomTimeframe)bean;
			saveAttribute(ATTR_DataItem,timeframe.getTemporalDataItem());
			saveAttribute(ATTR_Label,timeframe.getLabel());
			super.saveElement(bean);
		}
		else
		{
			return false;
		}
		
		return true;
	}
}
