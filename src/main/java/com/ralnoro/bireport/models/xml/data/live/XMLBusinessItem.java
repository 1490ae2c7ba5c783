/*
 * Maps a business item to an element that carries its reference in the ref attribute. Loading
 * reads the reference into a new BusinessItem, and saving writes it from either the model object
 * or its ROM bean.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLBusinessItem extends XMLReportElement {

public static final String ElementName = "BusinessItem";
public static final String ATTR_REFERENCE = "ref";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		BusinessItem elem = new BusinessItem();
		elem.setParent(parent);

		// The reference is read before the base loader runs, and it stays null when the attribute
		// is absent.
		elem.setReference(loadAttribute(ATTR_REFERENCE, null));

		super.loadElement(elem, parent, environment);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof BusinessItem) {
			BusinessItem elem = (BusinessItem) element;

			// For the model object the reference is written as a required attribute, while the ROM
			// path below uses a plain attribute.
			saveRequiredAttribute(ATTR_REFERENCE, elem.getReference(), null, environment);

			super.saveElement(elem, environment, false);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomBusinessItem) {
			RomBusinessItem elem = (RomBusinessItem) rombean;

			saveAttribute(ATTR_REFERENCE, elem.getReference(), null);

			super.saveElement(elem);

			return true;
		}
		return false;
	}

}
