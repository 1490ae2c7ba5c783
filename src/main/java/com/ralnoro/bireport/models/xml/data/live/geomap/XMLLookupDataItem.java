/*
 * Maps a lookup data item, which pairs a property with the name of a lookup, between
 * LookupDataItem, RomLookupDataItem and the XML LookupDataItem element. On load the lookup name is
 * resolved at once from the environment's element references, or later through a queued
 * PostponedNameResolver when not yet known. Unlike XMLLookup, nothing is checked for
 * contradictions.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.geomap.Lookup;
import com.ralnoro.bireport.models.data.live.geomap.LookupDataItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLLookupDataItem extends XMLReportElement
{
	public static final String	ElementName=		"LookupDataItem";
	public static final String	ATTR_Property=		"property";
	public static final String	ATTR_Lookup=		"lookup";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		LookupDataItem elem=new LookupDataItem();

		elem.setProperty					(loadAttribute					(ATTR_Property,null),environment.getLenientMode());
		elem.setLookup						(loadAttribute					(ATTR_Lookup,null));
		elem.setParent(parent);

		super.loadElement					(elem,parent,environment);

		// Only a non-empty lookup name is resolved; it is fetched through getLookup, so resolution
		// uses the value as the setter stored it.
		if (Utils.isNotEmpty(elem.getLookup()))
		{
			UniquelyNamedElementInterface un=(UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getLookup());
			// The match is cast to BusinessItem, so a name registered for another element type
			// would throw ClassCastException.
			if (un!=null)
				elem.setLookupObject((BusinessItem)un);
			else
			{
				// the lookup item is not known yet; resolve it once all names are loaded
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem,elem.getLookup())
				{
					@Override
					public void resolve(Map<String,ReportElement> names)
					{
						// Runs once all names are known; a name still absent leaves the lookup
						// object not set, with no warning.
						BusinessItem lookup=(BusinessItem)names.get(getReference());
						if (lookup!=null)
							((LookupDataItem)getReferringElement()).setLookupObject(lookup);
					}
				});
			}
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof LookupDataItem)
		{
			LookupDataItem elem=(LookupDataItem)element;

			Lookup.LookupProperty property=elem.getProperty();
			// The property attribute is omitted when null; its tag is the string loadElement hands
			// back to setProperty together with the lenient flag.
			if (property!=null)
				saveAttribute				(ATTR_Property,property.getTag());
			saveAttribute					(ATTR_Lookup,elem.getLookup());

			super.saveElement				(elem,environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomLookupDataItem)
		{
			RomLookupDataItem elem=(RomLookupDataItem)rombean;

			saveAttribute(ATTR_Property,elem.getProperty());
			saveAttribute(ATTR_Lookup,elem.getLookup());

			super.saveElement			(elem);
			return true;
		}
		return false;
	}
}
