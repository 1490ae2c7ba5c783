/*
 * Maps a PredefinedDataItem element to a SourcePredefinedDataItem. That object is a data item
 * carrying calculation and total settings and an optional base that names a business item. Loading
 * reads calculation and total together with the environment's lenient flag. It then binds the base
 * name to its BusinessItem, either now or through a resolver queued on the environment, and only
 * after that lets XMLDataItem load the shared data-item part. Saving, for the model and its Rom
 * counterpart, writes the three attributes and then delegates to the base class.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.source.SourcePredefinedDataItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLDataItem;

import java.io.IOException;
import java.util.Map;

public class XMLSourcePredefinedDataItem extends XMLDataItem
{
	public static final String ElementName = "PredefinedDataItem";

	public static final String ATTR_Calculation = "calculation";
	public static final String ATTR_Total = "total";
	private static final String ATTR_BASE = "base";
	
	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException
	{		
		SourcePredefinedDataItem e = new SourcePredefinedDataItem();
		e.setParent(parent);	
		// The raw attribute text and the lenient flag are passed together, so
		// SourcePredefinedDataItem decides how the text is checked, not this mapper.
		e.setCalculation(loadAttribute(ATTR_Calculation, null),environment.getLenientMode());
		e.setTotal(loadAttribute(ATTR_Total, null),environment.getLenientMode());
		
		e.setBase(loadAttribute(ATTR_BASE, null));
		
		if (Utils.isNotEmpty(e.getBase()))
		{
			// A name bound to an element that is not a BusinessItem makes the cast below throw
			// ClassCastException.
			UniquelyNamedElementInterface uni = (UniquelyNamedElementInterface) environment.getElementReferences().get(e.getBase());
			if (uni!=null)
			{
				e.setBaseObject((BusinessItem)uni);
			}
			else
			{
				// Resolve the base once all named elements are loaded
				environment.getReferenceResolvers().add(new PostponedNameResolver(e,e.getBase()){
					@Override
					public void resolve(Map<String, ReportElement> names) {
						// This runs after loading, with the full name map. A base that is still
						// unknown leaves the base object unset while the base string is kept and
						// written again on save.
						BusinessItem di = (BusinessItem)names.get(this.getReference()) ;
						if (di != null)
						{
							((SourcePredefinedDataItem)this.getReferringElement()).setBaseObject(di);
						}
						
					}
				});
			}
		}
		
		
		super.loadElement(e,parent,environment);
		return e;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof SourcePredefinedDataItem )
		{
			SourcePredefinedDataItem e = (SourcePredefinedDataItem) element;

			saveAttribute(ATTR_Calculation, e.getCalculation());
			
			saveAttribute(ATTR_Total, e.getTotal());
			
			saveAttribute(ATTR_BASE, e.getBase());
			
			super.saveElement(e, environment);
			return true;
			
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomSourcePredefinedDataItem )
		{
			RomSourcePredefinedDataItem e = (RomSourcePredefinedDataItem) rombean;

			saveAttribute(ATTR_Calculation, e.getCalculation());
			saveAttribute(ATTR_Total, e.getTotal());
			saveAttribute(ATTR_BASE, e.getBase());

			super.saveElement(e);
			return true;
			
		}
		return false;
	}


}
