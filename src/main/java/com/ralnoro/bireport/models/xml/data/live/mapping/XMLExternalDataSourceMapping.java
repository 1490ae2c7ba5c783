/*
 * Reads and writes an ExternalDataSourceMapping: source and target resource attributes, one Target
 * child and a list of ExternalColumnMapping children. Load reads the attributes, runs base
 * loading, then loads the Target and the column mappings. After that it resolves the source name
 * to a DataSource, either immediately from the environment or through a deferred
 * PostponedNameResolver. Save writes attributes, base content, the Target and then the column
 * mappings, the same order the loader reads them, for both the model bean and the Rom bean.
 */
package com.ralnoro.bireport.models.xml.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.mapping.ExternalDataSourceMapping;
import com.ralnoro.bireport.models.data.live.mapping.Target;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalDataSourceMapping;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLExternalDataSourceMapping extends XMLReportElement
{
	public static final String ElementName = "ExternalDataSourceMapping";

	// our attribute names
	public final static String ATTR_Source	= "source";
	/**
	 * Holds the name of the target resource; unlike the source, it is handed to the model with the
	 * environment instead of being resolved here.
	 */
	public final static String ATTR_Target	= "targetResource";

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// construct the private data structures
		ExternalDataSourceMapping elem = new ExternalDataSourceMapping();
		elem.setSource( loadAttribute(ATTR_Source) );
		// The target resource setter also receives the parse environment, unlike the other
		// attribute setters.
		elem.setTargetResource( loadAttribute(ATTR_Target), environment );
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// The Target child is located by its parser class and cast to Target before being stored
		// on the mapping.
		elem.setTarget((Target)loadSubElement(XMLTarget.class, elem, environment));

		// Every ExternalColumnMapping child is appended; each one resolves its own BusinessItem
		// source through the same environment.
		elem.getColumnMappingList().addAll(loadSubElements(XMLExternalColumnMapping.class, elem, environment));

		// resolve our real references to the actual data elements
		if ( Utils.isNotEmpty(elem.getSource()) )
		{
			// A name already registered is attached now; an element under that name that is not a
			// DataSource makes the cast throw ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get( elem.getSource() );
			if ( unique != null)
			{
				// this one was already loaded
				elem.setSourceObject((DataSource) unique);
			}
			else
			{
				// defer resolution of this one till later
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getSource())
				{
					// Invoked after loading with the full name map; a name still absent leaves the
					// source object unset without error.
					public void resolve(Map<String, ReportElement> names)
					{
						DataSource dataSource = (DataSource) names.get(this.getReference());
						if ( dataSource != null )
						{
							((ExternalDataSourceMapping) getReferringElement()).setSourceObject(dataSource);
						}
					}
				});
			}
		}
		return elem;
	}


	/**
	 * For other bean types nothing is written and false is returned.
	 */
	public boolean saveElement(ReportElement rombean, XMLParseEnvironment environment) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof ExternalDataSourceMapping)
		{
			ExternalDataSourceMapping elem = (ExternalDataSourceMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTargetResource() );

			super.saveElement(elem, environment);
			
			// The Target is written before the column mappings, matching the order in which the
			// loader reads them.
			saveSubElement(elem.getTarget(), XMLTarget.class, environment);

			saveSubElements(elem.getColumnMappingList(), XMLExternalColumnMapping.class, environment);

			ok=true;
		}

		return (ok);
	}
	
	/**
	 * The Rom variant writes the Target with the plain saveSubElement overload and the column
	 * mappings with saveRomSubElements.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof RomExternalDataSourceMapping)
		{
			RomExternalDataSourceMapping elem = (RomExternalDataSourceMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTargetResource() );

			super.saveElement(elem);
			
			saveSubElement(elem.getTarget(), XMLTarget.class);

			saveRomSubElements(elem.getColumnMappingList(), XMLExternalColumnMapping.class);

			ok=true;
		}

		return (ok);
	}

}
