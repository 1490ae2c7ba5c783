/*
 * Reads and writes an InternalDataSourceMapping: source and target attributes, each naming a
 * DataSource, plus a list of InternalColumnMapping children. Load reads both names and runs base
 * loading. It then resolves source and target separately, either directly from the environment's
 * reference map or through queued PostponedNameResolver instances. Only after that does it load
 * the column mappings. Save writes the two names, the base content and then the column mappings,
 * for both the model bean and the Rom bean.
 */
package com.ralnoro.bireport.models.xml.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.mapping.InternalDataSourceMapping;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalDataSourceMapping;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLInternalDataSourceMapping extends XMLReportElement
{
	public static final String ElementName = "InternalDataSourceMapping";

	// our attribute names
	public final static String ATTR_Source	= "source";
	/**
	 * The target names a DataSource and is resolved to an object like the source.
	 */
	public final static String ATTR_Target	= "target";

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// construct the private data structures
		InternalDataSourceMapping elem = new InternalDataSourceMapping();
		elem.setSource( loadAttribute(ATTR_Source) );
		elem.setTarget( loadAttribute(ATTR_Target) );
		elem.setParent(parent);
		// Attributes and parent are set first so the base class loads shared content on a fully
		// initialized object.
		super.loadElement(elem, parent, environment);

		// resolve our real references to the actual data elements
		if ( Utils.isNotEmpty(elem.getSource()) )
		{
			// For a name already registered the object is attached immediately; an element under
			// that name that is not a DataSource makes the cast throw ClassCastException.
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
					// Runs after loading with the complete name map; if the name is still absent
					// the source object stays unset and no error is raised.
					public void resolve(Map<String, ReportElement> names)
					{
						DataSource dataSource = (DataSource) names.get(this.getReference());
						if ( dataSource != null )
						{
							((InternalDataSourceMapping) getReferringElement()).setSourceObject(dataSource);
						}
					}
				});
			}
		}
		// The target is resolved independently of the source, so one may be attached at once while
		// the other waits for a resolver.
		if ( Utils.isNotEmpty(elem.getTarget()) )
		{
			// A registered element that is not a DataSource makes this cast fail with
			// ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get( elem.getTarget() );
			if ( unique != null)
			{
				// this one was already loaded
				elem.setTargetObject( (DataSource) unique);
			}
			else
			{
				// defer resolution of this one till later
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getTarget())
				{
					// Sets only the target object on the referring mapping, leaving its source as
					// it was.
					public void resolve(Map<String, ReportElement> names)
					{
						DataSource dataSource = (DataSource) names.get(this.getReference());
						if ( dataSource != null )
						{
							((InternalDataSourceMapping) getReferringElement()).setTargetObject(dataSource );
						}
					}
				});
			}
		}

		// Column mappings are loaded after this mapping's own references are attached or queued;
		// each child resolves its BusinessItem names through the same environment.
		elem.getColumnMappingList().addAll(loadSubElements(XMLInternalColumnMapping.class, elem, environment));
		return elem;
	}


	/**
	 * Only the names are written, not the resolved objects; for any other bean type nothing is
	 * written and false is returned.
	 */
	public boolean saveElement(ReportElement rombean, XMLParseEnvironment environment) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof InternalDataSourceMapping)
		{
			InternalDataSourceMapping elem = (InternalDataSourceMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTarget() );

			super.saveElement(elem, environment);

			// Column mappings follow the base content, matching the order in which the loader
			// reads them.
			saveSubElements(elem.getColumnMappingList(), XMLInternalColumnMapping.class, environment);

			ok=true;
		}

		return (ok);
	}
	
	/**
	 * The Rom variant uses the same order but writes the children with saveRomSubElements and
	 * without an environment.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof RomInternalDataSourceMapping)
		{
			RomInternalDataSourceMapping elem = (RomInternalDataSourceMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTarget() );

			super.saveElement(elem);

			// Each Rom column mapping is written through the InternalColumnMapping parser.
			saveRomSubElements(elem.getColumnMappingList(), XMLInternalColumnMapping.class);

			ok=true;
		}

		return (ok);
	}

}
