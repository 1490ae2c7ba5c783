/*
 * Maps a geographic lookup between the Lookup model, RomLookup beans and the XML Lookup element
 * with property, ref and externalSource attributes. On load the ref names a BusinessItem, taken
 * from the environment's element references at once when known, or else set later by a queued
 * PostponedNameResolver. A lookup with both a ref and an external source is kept but reported as a
 * warning.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.geomap.Lookup;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLLookup extends XMLReportElement
{
	public static final String	ElementName=		"Lookup";
	public static final String	ATTR_Property=		"property";
	public static final String	ATTR_Reference=		"ref";
	public static final String	ATTR_ExternalSource="externalSource";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		Lookup elem=new Lookup();

		elem.setProperty					(loadAttribute						(ATTR_Property,null),environment.getLenientMode());
		elem.setReference					(loadAttribute						(ATTR_Reference,null));
		elem.setExternalSource				(loadAttribute						(ATTR_ExternalSource,null));
		elem.setParent(parent);

		super.loadElement					(elem,parent,environment);

		String reference=elem.getReference();
		
		// A null or empty ref skips resolution, so no reference object is set here.
		if (Utils.isNotEmpty(reference))
		{
			// The found element is cast to UniquelyNamedElementInterface and then BusinessItem, so
			// a name registered for another kind of element throws ClassCastException rather than
			// being ignored.
			UniquelyNamedElementInterface un=(UniquelyNamedElementInterface)environment.getElementReferences().get(reference);
			if (un!=null)
				elem.setReferenceObject((BusinessItem)un);
			else
			{
				// the referenced item is not known yet; resolve it once all names are loaded
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem,reference)
				{
					@Override
					public void resolve(Map<String,ReportElement> names)
					{
						// If the name is still missing from the final map, the lookup gets no
						// reference object and this resolver reports nothing.
						BusinessItem ref=(BusinessItem)names.get(getReference());
						if (ref!=null)
							((Lookup)getReferringElement()).setReferenceObject(ref);
					}
				});
			}
		}

		String externalSoure=elem.getExternalSource();
		
		// A ref and an external source contradict each other; the formatted message is logged and
		// added to the environment's warnings, yet the element is still returned with both values.
		if (Utils.isNotEmpty(externalSoure) && Utils.isNotEmpty(reference))
		{
			String warning=Utils.processFormat("bireport.models.data.live.geo.lookup.contradition.fmt", reference,externalSoure);
			ReportLogger.getLogger().log(2,warning,null);
			environment.addWarning(warning);
		}

		return elem;
	}
	
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof Lookup)
		{
			Lookup elem=(Lookup)element;

			Lookup.LookupProperty property=elem.getProperty();
			// A null property is left out; otherwise its tag string is written, which is what
			// loadElement later passes back to setProperty.
			if (property!=null)
				saveAttribute					(ATTR_Property,property.getTag());
			saveAttribute						(ATTR_Reference,elem.getReference());
			saveAttribute                       (ATTR_ExternalSource,elem.getExternalSource());

			super.saveElement						(elem,environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomLookup)
		{
			RomLookup elem=(RomLookup)rombean;
			
			// The bean's property is written as it is, with no null check or tag conversion.
			saveAttribute(ATTR_Property,elem.getProperty());
			saveAttribute(ATTR_Reference,elem.getReference());
			saveAttribute(ATTR_ExternalSource,elem.getExternalSource());
			super.saveElement			(elem);
			return true;
		}
		return false;
	}
}
