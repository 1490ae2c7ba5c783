/*
 * Reads and writes the GeneratedResource XML element, which refers by name to several elements.
 * These are a generated item (resource), a DataDefinition (generator), a single DataSource
 * (source) and a list of DataSources (sources); the element also carries type, lifetime and an
 * external reference name. Loading stores every name first and lets the superclass read its part.
 * It then binds each reference against the environment's reference map, queuing a postponed
 * resolver for any name not yet defined. Saving writes the names; the sources attribute is built
 * by makeNameList from both the bound objects and the stored names.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.generated.GeneratedItemInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedResource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLGeneratedResource extends XMLReportElement
{
	public static final String ElementName = "GeneratedResource";

	private static final String ATTR_resourceName = "resource";
	private static final String ATTR_generator = "generator";
	private static final String ATTR_type = "type";
	public  static final String ATTR_source = "source";
	private static final String attributeListAttribute_Sources = "sources";
	private static final String ATTR_lifetime = "lifetime";
	private static final String ATTR_externalReferenceName = "externalReferenceName";




	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		GeneratedResource elem = new GeneratedResource();

		elem.setResource  (loadAttribute(ATTR_resourceName     ));
		elem.setGenerator (loadAttribute(ATTR_generator        ));
		elem.setSource    (loadAttribute(ATTR_source           ));
		// Type and lifetime parsing receive the environment's lenient-mode flag along with the raw
		// text.
		elem.setType      (loadAttribute(ATTR_type      ), environment.getLenientMode());
		elem.setLifetime  (loadAttribute(ATTR_lifetime  ), environment.getLenientMode());
		elem.setExternalReferenceName(loadAttribute(ATTR_externalReferenceName));

		elem.setParent    (parent);

		super.loadElement(elem, parent, environment);

		// --------------------------------------------------- Resource ----------

		if (Utils.isNotEmpty(elem.getResource()))
		{
			// The casts assume the named element has the expected type; an element of another type
			// throws ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getResource());

			if (unique != null)
			{
				elem.setResourceObject((GeneratedItemInterface) unique);
			}
			else
			{
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getResource())
				{
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						// A resolver whose name is still undefined when it runs leaves the object
						// unset while keeping the name.
						GeneratedItemInterface table = (GeneratedItemInterface) names.get(getReference());
						if (table != null)
						{
							((GeneratedResource) getReferringElement()).setResourceObject(table);
						}
					}
				});
			}
		}

		// --------------------------------------------------- Generator ----------

		if (Utils.isNotEmpty(elem.getGenerator()))
		{
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getGenerator());
			if (unique != null)
			{
				elem.setGeneratorObject((DataDefinition) unique);
			}
			else
			{
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getGenerator())
				{
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						DataDefinition generator = (DataDefinition) names.get(getReference());
						if (generator != null)
						{
							((GeneratedResource) getReferringElement()).setGeneratorObject(generator);
						}
					}
				});
			}
		}

		// ---------------------------------------------------- Source ----------

		if (Utils.isNotEmpty(elem.getSource()))
		{
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getSource());
			if (unique != null)
			{
				elem.setSourceObject((DataSource) unique);
			}
			else
			{
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getSource())
				{
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						DataSource dd = (DataSource) names.get(getReference());
						if (dd != null)
						{
							((GeneratedResource) getReferringElement()).setSourceObject(dd);
						}
					}
				});
			}
		}

		// ------------------------------------------------- Sources ----------

		String namesString = loadAttribute(attributeListAttribute_Sources, null);
		// An absent sources attribute leaves both the name list and the object list untouched.
		if (namesString != null)
		{
			List<String> names = Utils.split(namesString);
			elem.setSourcesList(names);

			// Example: sources S1 S2 S3 with only S1 defined so far. S1 is appended; then S2
			// misses, so the object list is cleared, three resolvers are queued (one per name),
			// and the loop stops. Clearing first keeps S1 from being appended twice when its
			// resolver runs.
			for (String oneName : names)
			{
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
				if (unique != null)
				{
					elem.getSourcesObjectList().add((DataSource) unique);
				}
				else	// Generate NameResolvers
				{
					// On an unresolved name, clear the list and defer resolution of all the names.
					elem.getSourcesObjectList().clear();
					generateReferenceResolvers(names, elem, environment);
					break;	// all nameResolvers created for this list.
				}
			}
		}

		return elem;
	}

	/**
	 * Queues one resolver per name, including names that were already defined. Each resolver
	 * appends its DataSource to the referring element's sources object list, but only when the
	 * name is found at resolve time.
	 */
	private void generateReferenceResolvers(List<String> names, ReportElement elem, XMLParseEnvironment environment)
	{
		for (String name : names)
		{
			environment.getReferenceResolvers().add(new PostponedNameResolver(elem, name)
			{
				@Override
				public void resolve(Map<String, ReportElement> names)
				{
					DataSource dd = (DataSource) names.get(getReference());
					if (dd != null)
					{
						((GeneratedResource) getReferringElement()).getSourcesObjectList().add(dd);
					}
				}
			});
		}
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		// Returns false, writing nothing, for any element that is not a GeneratedResource.
		if (element instanceof GeneratedResource)
		{
			GeneratedResource elem = (GeneratedResource) element;

			// Attribute order on save differs from the load order: type is written first. Both
			// save paths write the same attributes in the same sequence.
			saveAttribute(ATTR_type, elem.getType());
			saveAttribute(ATTR_resourceName, elem.getResource());
			saveAttribute(ATTR_generator, elem.getGenerator());
			saveAttribute(ATTR_source, elem.getSource());
			saveAttribute(ATTR_lifetime, elem.getLifetime());

			String nameList = makeNameList(elem.getSourcesObjectList(), elem.getSourcesList());
			saveAttribute(attributeListAttribute_Sources, nameList, "");
			saveAttribute(ATTR_externalReferenceName, elem.getExternalReferenceName());

			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		// Returns false, writing nothing, for beans that are not RomGeneratedResource.
		if (rombean instanceof RomGeneratedResource)
		{
			RomGeneratedResource elem = (RomGeneratedResource) rombean;

			saveAttribute(ATTR_type, elem.getType());
			saveAttribute(ATTR_resourceName, elem.getResource());
			saveAttribute(ATTR_generator, elem.getGenerator());
			saveAttribute(ATTR_source, elem.getSource());
			// Only the Rom path passes lifetime with an explicit null third argument.
			saveAttribute(ATTR_lifetime, elem.getLifetime(), null);

			String nameList = makeNameList(elem.getSourcesObjectList(), elem.getSourcesList());
			saveAttribute(attributeListAttribute_Sources, nameList, "");
			saveAttribute(ATTR_externalReferenceName, elem.getExternalReferenceName());

			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
