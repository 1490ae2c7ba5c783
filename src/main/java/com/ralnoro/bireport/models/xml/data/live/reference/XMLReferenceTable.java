/*
 * Maps a ReferenceTable element to and from XML through four attributes: resource, generator,
 * purpose and lifetime. It follows the same pattern as XMLReferenceData, except that the resource
 * name must resolve to a GeneratedTable and the lifetime setter also receives the environment's
 * lenient mode. Each name is linked at once when the environment already knows it, or later
 * through a PostponedNameResolver queued on the environment.
 */
package com.ralnoro.bireport.models.xml.data.live.reference;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.reference.ReferenceTable;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceTable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLReferenceTable extends XMLReportElement
{
	static public final String ElementName = "ReferenceTable";
	
	private static final String ATTR_resource  = "resource";
	private static final String ATTR_generator = "generator";
	private static final String ATTR_purpose   = "purpose";
	private static final String ATTR_lifetime  = "lifetime";

	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		ReferenceTable elem = new ReferenceTable();
		
		elem.setResource( loadAttribute(ATTR_resource) );
		elem.setGenerator( loadAttribute(ATTR_generator) );
		elem.setPurpose( loadAttribute(ATTR_purpose) );
		// Lifetime is the only attribute whose setter also takes environment.getLenientMode(), so
		// how its text is handled can depend on the parse environment.
		elem.setLifetime( loadAttribute(ATTR_lifetime), environment.getLenientMode() );

		elem.setParent( parent );
		super.loadElement( elem, parent, environment );
		
		String resourceName = elem.getResource();
		if( Utils.isNotEmpty(resourceName) )
		{
			// A name already in the reference map becomes the resource object at once; the cast
			// throws ClassCastException if that element is not a GeneratedTable.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(resourceName);
			if( unique != null )
			{
				elem.setResourceObject( (GeneratedTable)unique );
			}
			else
			{
				// Unresolved resource names are queued; the resolver fetches the name again from
				// the map it is given and sets the resource only when it is found.
				environment.getReferenceResolvers().add( new PostponedNameResolver(elem, resourceName) {
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						GeneratedTable resourceObj = (GeneratedTable)names.get( getReference() );
						if(resourceObj != null)
						{
							((ReferenceTable)getReferringElement()).setResourceObject( resourceObj );
						}
					}
				});
			}
		}
		
		String generatorName = elem.getGenerator();
		// The generator lookup is independent of the resource lookup and expects a DataDefinition,
		// the same target type as in XMLReferenceData.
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
							((ReferenceTable)getReferringElement()).setGeneratorObject( generatorObj );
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
		// Returns false and writes nothing for other element types; the four attributes are
		// written before the base fields.
		if( element instanceof ReferenceTable )
		{
			ReferenceTable elem = (ReferenceTable)element;
			
			saveAttribute( ATTR_resource,  elem.getResource() );
			saveAttribute( ATTR_generator, elem.getGenerator() );
			saveAttribute( ATTR_purpose,   elem.getPurpose() );
			saveAttribute( ATTR_lifetime,  elem.getLifetime() );
			
			super.saveElement( elem, environment );
			
			return true;
		}
		
		return false;
	}

	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException
	{
		if( rombean instanceof RomReferenceTable )
		{
			RomReferenceTable elem = (RomReferenceTable)rombean;
			
			saveAttribute( ATTR_resource,  elem.getResource() );
			saveAttribute( ATTR_generator, elem.getGenerator() );
			saveAttribute( ATTR_purpose,   elem.getPurpose() );
			// The Rom overload passes null as a third argument when saving lifetime, unlike the
			// live-element overload above.
			saveAttribute( ATTR_lifetime,  elem.getLifetime(), null );
			
			super.saveElement( elem );
			
			return true;
		}
		
		return false;
	}

}
