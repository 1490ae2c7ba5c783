/*
 * Reads and writes the GeneratedDataItem XML element, adding purpose and root attributes to what
 * XMLDataItem handles. The root attribute names a BusinessItem. If that name is already in the
 * environment's reference map, loading binds it at once; otherwise it queues a postponed resolver
 * that binds it later. Both save paths write only the purpose and root names, not the bound root
 * object.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLGeneratedDataItem extends XMLDataItem
{
	public static final String ElementName = "GeneratedDataItem";

	private static final String ATTR_purpose = "purpose";
	private static final String ATTR_root    = "root";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		GeneratedDataItem elem = new GeneratedDataItem();

		// Purpose parsing receives the environment's lenient-mode flag along with the raw
		// attribute text.
		elem.setPurpose(loadAttribute(ATTR_purpose), environment.getLenientMode());
		elem.setRoot(loadAttribute(ATTR_root));

		elem.setParent(parent);

		super.loadElement(elem, parent, environment);

		String rootName = elem.getRoot();
		// An empty or absent root skips binding entirely, and the root object stays unset.
		if (Utils.isNotEmpty(rootName))
		{
			// An element found under the root name that is not a BusinessItem makes one of the
			// casts throw ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(rootName);
			if (unique != null)
			{
				elem.setRootObject((BusinessItem) unique);
			}
			else	// Generate NameResolvers
			{
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, rootName)
				{
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						// If the name is still undefined when resolvers run, the root object stays
						// unset while the root name is kept.
						BusinessItem rootObj = (BusinessItem) names.get(super.getReference());
						if (rootObj != null)
						{
							((GeneratedDataItem) getReferringElement()).setRootObject(rootObj);
						}
					}
				});
			}
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof GeneratedDataItem)
		{
			GeneratedDataItem elem = (GeneratedDataItem) element;

			saveAttribute(ATTR_purpose, elem.getPurpose());
			saveAttribute(ATTR_root, elem.getRoot());

			super.saveElement(elem,environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomGeneratedDataItem)
		{
			RomGeneratedDataItem elem = (RomGeneratedDataItem) rombean;

			saveAttribute(ATTR_purpose, elem.getPurpose());
			saveAttribute(ATTR_root, elem.getRoot());

			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
