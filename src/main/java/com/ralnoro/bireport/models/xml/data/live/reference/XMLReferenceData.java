/*
 * Maps a ReferenceData element to and from XML through three attributes: resource, generator and
 * purpose. Loading reads them, lets XMLReportElement load the shared fields, then turns the
 * resource name into a GeneratedData link and the generator name into a DataDefinition link. Each
 * link is made at once when the name is already in the environment's element references; otherwise
 * a PostponedNameResolver is queued on the environment to make it later. Purpose stays a plain
 * string, and saving writes all three names back.
 */
package com.ralnoro.bireport.models.xml.data.live.reference;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceData;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLReferenceData extends XMLReportElement
{
	static public final String ElementName = "ReferenceData";
	
	private static final String ATTR_resource  = "resource";
	private static final String ATTR_generator = "generator";
	private static final String ATTR_purpose   = "purpose";

	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		ReferenceData elem = new ReferenceData();
		
		// The attributes are stored as names first; the object links below are derived from them
		// after the base class has loaded.
		elem.setResource( loadAttribute(ATTR_resource) );
		elem.setGenerator( loadAttribute(ATTR_generator) );
		elem.setPurpose( loadAttribute(ATTR_purpose) );

		elem.setParent( parent );
		super.loadElement( elem, parent, environment );
		
		String resourceName = elem.getResource();
		// A resource name that Utils.isNotEmpty rejects skips the lookup, leaving the resource
		// object unset.
		if( Utils.isNotEmpty(resourceName) )
		{
			// The cast to GeneratedData throws ClassCastException when the name belongs to an
			// element of another type.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(resourceName);
			if( unique != null )
			{
				elem.setResourceObject( (GeneratedData)unique );
			}
			else
			{
				// The resolver captures this element and the name; when run, it reads the name
				// back with getReference and sets the resource only if the map then holds it.
				environment.getReferenceResolvers().add( new PostponedNameResolver(elem, resourceName) {
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						GeneratedData resourceObj = (GeneratedData)names.get( getReference() );
						if(resourceObj != null)
						{
							((ReferenceData)getReferringElement()).setResourceObject( resourceObj );
						}
					}
				});
			}
		}
		
		String generatorName = elem.getGenerator();
		// Uses the same two-step lookup as the resource, but the target must be a DataDefinition.
		// The two names are resolved independently, so one can link now while the other waits.
		if( Utils.isNotEmpty(generatorName) )
		{
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(generatorName);
			if( unique != null )
			{
				elem.setGeneratorObject( (DataDefinition)unique );
			}
			else
			{
				environment.getReferenceResolvers().add( new PostponedNameResolver(elem, generatorName) {
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						DataDefinition generatorObj = (DataDefinition)names.get( getReference() );
						if(generatorObj != null)
						{
							((ReferenceData)getReferringElement()).setGeneratorObject( generatorObj );
						}
					}
				});
			}
		}
		
		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException
	{
		// Attributes are written before the base class saves, in the same order they are loaded;
		// other element types return false with nothing written.
		if( element instanceof ReferenceData )
		{
			ReferenceData elem = (ReferenceData)element;
			
			saveAttribute( ATTR_resource,  elem.getResource() );
			saveAttribute( ATTR_generator, elem.getGenerator() );
			saveAttribute( ATTR_purpose,   elem.getPurpose() );
			
			super.saveElement( elem, environment );
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException
	{
		if( rombean instanceof RomReferenceData )
		{
			RomReferenceData elem = (RomReferenceData)rombean;
			
			saveAttribute( ATTR_resource,  elem.getResource() );
			saveAttribute( ATTR_generator, elem.getGenerator() );
			saveAttribute( ATTR_purpose,   elem.getPurpose() );
			
			super.saveElement( elem );
			
			return true;
		}
		
		return false;
	}
}
