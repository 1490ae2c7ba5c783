/*
 * Maps a Locale to and from XML. A Locale is one locale name holding a list of LocString entries.
 * Loading reads the locale attribute, attaches the parent, runs the base-class load, then gathers
 * the XMLLocString children. Saving mirrors that order: the attribute, then the base-class part,
 * then the children.
 */
package com.ralnoro.bireport.models.xml.localization;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.localization.Locale;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.localization.RomLocale;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLLocale extends XMLReportElement
{
	public static final String ElementName = "Locale";
	
	public static final String ATTR_Locale = "locale";

	@Override
	public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment) throws IOException
	{
		final Locale elem = new Locale();

		// The locale attribute text is stored as the element's locale name.
		elem.setLocaleName(loadAttribute(ATTR_Locale));
		
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// Each LocString child becomes one entry in the locale's list, in document order.
		elem.getLocStringList().addAll(loadSubElements(XMLLocString.class, elem, environment));
		
		return elem;
	}
	
	@Override
	public boolean saveElement(final ReportElement element, final XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof Locale)
		{
			final Locale elem = (Locale)element;

			saveAttribute(ATTR_Locale, elem.getLocaleName());
						
			super.saveElement(elem, environment);
			
			saveSubElements(elem.getLocStringList(), XMLLocString.class, environment);
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(final RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomLocale)
		{
			final RomLocale elem = (RomLocale)rombean;

			// RomLocale exposes its name through getLocale, not getLocaleName, but both are
			// written to the same attribute.
			saveAttribute(ATTR_Locale, elem.getLocale());
			super.saveElement(elem);
			
			saveRomSubElements(elem.getLocStringList(), XMLLocString.class);
			return true;
		}
		return false;
	}

}
