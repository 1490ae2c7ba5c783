/*
 * Maps the Localization container to and from XML. The container holds the report's Locale
 * children and the originalLocale, currentLocale and file attributes. Loading fills the locale
 * list before applying the attributes. Saving from the model first makes sure a locale exists for
 * the report's created locale, then writes the locale list. The ROM save path writes only
 * currentLocale and file, and skips that check.
 */
package com.ralnoro.bireport.models.xml.localization;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.localization.Locale;
import com.ralnoro.bireport.models.localization.Localization;
import com.ralnoro.bireport.models.localization.utils.LocalizeUtils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.localization.RomLocalization;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLLocalization extends XMLReportElement
{
	public static final String ElementName = "Localization";
	
	public static final String ATTR_originalLocale = "originalLocale";
	public static final String ATTR_currentLocale = "currentLocale";
	@Deprecated
	public static final String ATTR_file = "file";

	@Override
	public ReportElement loadElement(final ReportElement parent, final XMLParseEnvironment environment) throws IOException
	{
		final Localization elem = new Localization();

		
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// The locales are loaded before the attributes, so setOriginalLocale is called on an
		// element that already holds its locales.
		elem.getLocaleList().addAll(loadSubElements(XMLLocale.class, elem, environment));
		
		elem.setOriginalLocale(loadAttribute(ATTR_originalLocale),environment);
		elem.setCurrentLocale(loadAttribute(ATTR_currentLocale));
		// The file attribute is marked deprecated but is still read here and written on save.
		elem.setFile(loadAttribute(ATTR_file));
		
		return elem;
	}
	
	@Override
	public boolean saveElement(final ReportElement element, final XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof Localization)
		{
			final Localization elem = (Localization)element;

			saveAttribute(ATTR_originalLocale, elem.getOriginalLocale());
			saveAttribute(ATTR_currentLocale, elem.getCurrentLocale());
			saveAttribute(ATTR_file, elem.getFile());
			
			super.saveElement(elem, environment);
			
			// This runs after the attributes and the base-class part are written but before the
			// locales are, so any change localize makes to the report happens before the locale
			// list is saved.
			assureOriginalLocale(elem);
			
			saveSubElements(elem.getLocaleList(), XMLLocale.class, environment);
			
			return true;
		}
		return false;
	}

	private void assureOriginalLocale(final Localization localization)
	{
		final List<Locale> localeList = localization.getLocaleList();
		// An empty locale list means no localization has been set up, so nothing is added.
		if(localeList.size() < 1)
			return;
		
		final String originalLocaleName = localization.getSASReport().getCreatedLocale();
		for(Locale locale : localeList)
		{
			// Names are compared without case, so a created locale of "en" matches a Locale named
			// "EN" and ends the check.
			if(originalLocaleName.equalsIgnoreCase(locale.getLocaleName()))
				return;
		}
		
		final SASReport report = localization.getSASReport();
		// This is reached only when no listed locale matches the report's created locale.
		LocalizeUtils.localize(report, originalLocaleName);
	}

	@Override
	public boolean saveElement(final RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomLocalization)
		{
			final RomLocalization elem = (RomLocalization)rombean;

			// The ROM variant writes no originalLocale attribute and does not call
			// assureOriginalLocale.
			saveAttribute(ATTR_currentLocale, elem.getCurrentLocale());
			saveAttribute(ATTR_file, elem.getFile());
			super.saveElement(elem);
			
			saveRomSubElements(elem.getLocaleList(), XMLLocale.class);
			return true;
		}
		return false;
	}

}
