/*
 * Reads and writes the DynamicDataItem XML element; the only attribute handled here is purpose,
 * and everything else is left to XMLBasicDataItem. Loading sets purpose and parent before the base
 * class reads the remaining content. Both save paths write purpose first, then the base part, and
 * return false for other element types.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDynamicDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.XMLBasicDataItem;

import java.io.IOException;

public class XMLDynamicDataItem extends XMLBasicDataItem
{
	public static final String ElementName = "DynamicDataItem";

	private static final String ATTR_purpose = "purpose";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		DynamicDataItem elem = new DynamicDataItem();

		// Parent is set before the superclass load, so base loading sees the item already attached
		// to its parent.
		elem.setPurpose(loadAttribute(ATTR_purpose));
		elem.setParent(parent);

		super.loadElement(elem, parent, environment);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof DynamicDataItem)
		{
			DynamicDataItem elem = (DynamicDataItem) element;

			saveAttribute(ATTR_purpose, elem.getPurpose());

			super.saveElement(elem,environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomDynamicDataItem)
		{
			RomDynamicDataItem elem = (RomDynamicDataItem) rombean;

			saveAttribute(ATTR_purpose, elem.getPurpose());

			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
