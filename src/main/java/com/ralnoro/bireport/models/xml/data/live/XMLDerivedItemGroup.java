/*
 * Reads and writes the DerivedItemGroup XML element: a name, a label and an items attribute
 * holding names of other report elements. Loading builds a DerivedItemGroup, lets the superclass
 * read its part, and then binds the item names to elements. For each name not yet in the
 * environment's reference map, it registers a postponed resolver. Saving has two paths, one for
 * the live DerivedItemGroup model and one for the RomDerivedItemGroup bean; both write the label
 * and the item name list, then the superclass part.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DerivedItemGroup;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDerivedItemGroup;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLDerivedItemGroup extends XMLReportElement
{
	public static final String ElementName = "DerivedItemGroup";

	private static final String ATTR_name = "name";
	private static final String ATTR_label = "label";

	private static final String attributeListAttribute_Items            = "items";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		DerivedItemGroup elem = new DerivedItemGroup();

		elem.setName  (loadAttribute(ATTR_name));
		elem.setLabel (loadAttribute(ATTR_label));

		elem.setParent(parent);

		super.loadElement(elem, parent, environment);

		// ---------------------------------------------------------- Items ----------

		String namesString = loadAttribute(attributeListAttribute_Items, null);
		if (namesString != null)
		{
			List<String> names = Utils.split(namesString);
			elem.setItemList(names);

			// Objects are bound in name order, and only once every name is known; until then, or
			// if a name never resolves, only the names are kept.
			for (String oneName : names)
			{
				// Example: items listing A and B, where only A has been read so far, registers one
				// resolver, for B. The call below then finds B missing. When that resolver runs
				// later, it calls resolveItemsObjectList again with the complete name map.
				if (environment.getElementReferences().get(oneName) == null)	// Generate NameResolvers
				{
					// Forward references are deferred until the whole document is read.
					environment.getReferenceResolvers().add(new PostponedNameResolver(elem, oneName)
					{
						@Override
						public void resolve(Map<String, ReportElement> names)
						{
							((DerivedItemGroup) getReferringElement()).resolveItemsObjectList(names);
						}
					});
				}
			}
			elem.resolveItemsObjectList(environment.getElementReferences());
		}
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		// Returns false, writing nothing, for any element that is not a DerivedItemGroup.
		if (element instanceof DerivedItemGroup)
		{
			DerivedItemGroup elem = (DerivedItemGroup) element;
			saveAttribute(ATTR_label, elem.getLabel());

			String nameList = makeNameList(elem.getItemsObjectList(), elem.getItemList());
			saveAttribute(attributeListAttribute_Items, nameList, "");

			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomDerivedItemGroup)
		{
			RomDerivedItemGroup elem = (RomDerivedItemGroup) rombean;
			saveAttribute(ATTR_label, elem.getLabel());

			String nameList = makeNameList(elem.getItemsObjectList(), elem.getItemList());
			saveAttribute(attributeListAttribute_Items, nameList, "");

			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
