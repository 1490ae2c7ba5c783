/*
 * Reads and writes the InMemoryResource XML element, which carries a resource name and a label on
 * top of what XMLReportElement handles. Loading creates the model and reads both attributes, with
 * null when an attribute is missing. It then sets the parent and lets the superclass read the
 * rest. The two save paths, for the live model and the RomInMemoryResource bean, write the same
 * two attributes before the base part.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLInMemoryResource extends XMLReportElement
{
	public static final String ElementName = "InMemoryResource";

	public static final String ATTR_ResourceName = "resourceName";
	public static final String ATTR_Label        = "label";

	//
	// ---------------------------------------------------------------- Load ----------
	//

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		InMemoryResource elem = new InMemoryResource();

		elem.setResourceName(loadAttribute(ATTR_ResourceName, null));
		elem.setLabel(       loadAttribute(ATTR_Label,        null));

		elem.setParent(parent);

		super.loadElement(elem, parent, environment);

		return elem;
	}

	//
	// ---------------------------------------------------------------- Save ----------
	//

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof InMemoryResource)
		{
			InMemoryResource elem = (InMemoryResource) element;

			// In both save paths, the resource name is written with an explicit null third
			// argument, unlike the label.
			saveAttribute(ATTR_ResourceName, elem.getResourceName(), null);
			saveAttribute(ATTR_Label,        elem.getLabel());

			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		// Returns false, writing nothing, for beans that are not RomInMemoryResource.
		if (rombean instanceof RomInMemoryResource)
		{
			RomInMemoryResource elem = (RomInMemoryResource) rombean;

			saveAttribute(ATTR_ResourceName, elem.getResourceName(), null);
			saveAttribute(ATTR_Label,        elem.getLabel());

			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
