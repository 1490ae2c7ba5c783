/*
 * Maps an ExternalColumnMapping between XML attributes and its model object. Load reads three
 * string attributes (source, target cross-reference, target format), then resolves only the source
 * name to a BusinessItem. The lookup succeeds at once if the environment already holds an element
 * under that name. Otherwise a PostponedNameResolver is queued to set it once the name table is
 * complete. Save writes the same three attributes from either the model bean or the Rom bean
 * before the base class content.
 */
package com.ralnoro.bireport.models.xml.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.mapping.ExternalColumnMapping;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLExternalColumnMapping extends XMLReportElement
{
	public static final String ElementName = "ExternalColumnMapping";

	// our attribute names
	public final static String ATTR_Source	= "source";
	/**
	 * The target is kept as a plain cross-reference string under the attribute targetXref; unlike
	 * source, it is never resolved to an object here.
	 */
	public final static String ATTR_Target	= "targetXref";
	public final static String ATTR_Format	= "targetFormat";

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// construct the private data structures
		ExternalColumnMapping elem = new ExternalColumnMapping();
		elem.setSource( loadAttribute(ATTR_Source) );
		elem.setTargetXref( loadAttribute(ATTR_Target) );
		elem.setTargetFormat( loadAttribute(ATTR_Format) );
		elem.setParent(parent);
		// Attributes are copied and the parent is set before the base class loads shared content.
		super.loadElement(elem, parent, environment);

		// resolve our real references to the actual data elements
		if ( Utils.isNotEmpty(elem.getSource()) )
		{
			// The name is looked up in the environment's reference map; an element stored under
			// that name that is not a BusinessItem makes the cast below throw ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get( elem.getSource() );
			if ( unique != null)
			{
				// this one was already loaded
				elem.setSourceObject((BusinessItem) unique);
			}
			else
			{
				// defer resolution of this one till later
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getSource())
				{
					// Runs later with the complete name map; if the name is still absent the
					// source object stays unset and no error is raised.
					public void resolve(Map<String, ReportElement> names)
					{
						BusinessItem businessItem = (BusinessItem) names.get(this.getReference());
						if ( businessItem != null )
						{
							((ExternalColumnMapping) getReferringElement()).setSourceObject(businessItem);
						}
					}
				});
			}
		}
		return elem;
	}


	/**
	 * Writes the three attributes, then the base class content; for any other bean type nothing is
	 * written and false is returned.
	 */
	public boolean saveElement(ReportElement rombean, XMLParseEnvironment environment) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof ExternalColumnMapping)
		{
			ExternalColumnMapping elem = (ExternalColumnMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTargetXref() );
			saveAttribute( ATTR_Format, elem.getTargetFormat() );
			super.saveElement(elem, environment);
			ok=true;
		}

		return (ok);
	}
	
	/**
	 * Same attribute order for the Rom bean, so model and Rom saves produce the same attributes.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof RomExternalColumnMapping)
		{
			RomExternalColumnMapping elem = (RomExternalColumnMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTargetXref() );
			saveAttribute( ATTR_Format, elem.getTargetFormat() );
			super.saveElement(elem);
			ok=true;
		}

		return (ok);
	}

}
