/*
 * Converts an InternalColumnMapping to and from XML: a source and a target attribute, each naming
 * a BusinessItem. Load reads both names, runs base loading, then resolves each name on its own. An
 * element already in the environment's reference map is attached at once; otherwise a
 * PostponedNameResolver is queued to attach it later. Source and target can therefore be resolved
 * at different times, and either can remain unset. Save writes the two names back as attributes
 * from the model or the Rom bean.
 */
package com.ralnoro.bireport.models.xml.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.mapping.InternalColumnMapping;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalColumnMapping;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLInternalColumnMapping extends XMLReportElement
{
	public static final String ElementName = "InternalColumnMapping";

	// our attribute names
	public final static String ATTR_Source	= "source";
	/**
	 * Here the target names a BusinessItem and is resolved to an object, unlike the external
	 * column mapping's targetXref.
	 */
	public final static String ATTR_Target	= "target";

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// construct the private data structures
		InternalColumnMapping elem = new InternalColumnMapping();
		elem.setSource( loadAttribute(ATTR_Source) );
		elem.setTarget( loadAttribute(ATTR_Target) );
		elem.setParent(parent);
		// Attributes and parent are in place before the base class loads shared content.
		super.loadElement(elem, parent, environment);

		// resolve our real references to the actual data elements
		if ( Utils.isNotEmpty(elem.getSource()) )
		{
			// For example, if source "A" was loaded earlier it is found here and attached now,
			// while a target "B" declared later in the document goes to a resolver.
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
					// Invoked once the name map is complete; a name still missing leaves the
					// source object unset without error.
					public void resolve(Map<String, ReportElement> names)
					{
						BusinessItem businessItem = (BusinessItem) names.get(this.getReference());
						if ( businessItem != null )
						{
							((InternalColumnMapping) getReferringElement()).setSourceObject(businessItem);
						}
					}
				});
			}
		}
		// The target gets the same treatment independently, so a missing target does not affect
		// the source and vice versa.
		if ( Utils.isNotEmpty(elem.getTarget()) )
		{
			// An element under this name that is not a BusinessItem makes the cast throw
			// ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get( elem.getTarget() );
			if ( unique != null)
			{
				// this one was already loaded
				elem.setTargetObject( (BusinessItem) unique);
			}
			else
			{
				// defer resolution of this one till later
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getTarget())
				{
					// Sets only the target object, so a source attached earlier is left untouched.
					public void resolve(Map<String, ReportElement> names)
					{
						BusinessItem businessItem = (BusinessItem) names.get(this.getReference());
						if ( businessItem != null )
						{
							((InternalColumnMapping) getReferringElement()).setTargetObject(businessItem );
						}
					}
				});
			}
		}
		return elem;
	}


	/**
	 * Only the two names are written; the resolved objects are not saved and are rebuilt from the
	 * names on the next load.
	 */
	public boolean saveElement(ReportElement rombean, XMLParseEnvironment environment) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof InternalColumnMapping)
		{
			InternalColumnMapping elem = (InternalColumnMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTarget() );

			super.saveElement(elem, environment);
			ok=true;
		}

		return (ok);
	}
	
	/**
	 * Rom counterpart with the same attribute order.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		boolean ok = false;
		if (rombean instanceof RomInternalColumnMapping)
		{
			RomInternalColumnMapping elem = (RomInternalColumnMapping)rombean;
			saveAttribute( ATTR_Source, elem.getSource() );
			saveAttribute( ATTR_Target, elem.getTarget() );

			super.saveElement(elem);
			ok=true;
		}

		return (ok);
	}

}
