/*
 * Maps a CAS resource to an element with server, library, table, uri and locale attributes.
 * Loading copies the five attributes onto a new CasResource before the base loader runs. Both save
 * paths write the same five attributes, from the model object or its ROM bean, before the base
 * save.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCasResource extends XMLReportElement {
public static final String ElementName = "CasResource";
public static final String ATTR_server = "server";
public static final String ATTR_library = "library";
public static final String ATTR_table = "table";
/**
 * Unlike the three public names above, the uri and locale attribute names are used only inside
 * this class.
 */
private static final String ATTR_uri = "uri";
private static final String ATTR_locale = "locale";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		CasResource elem = new CasResource();
		// Each attribute is read with the one-argument loadAttribute, without the explicit null
		// default used in the other mappings.
		elem.setServer(loadAttribute(ATTR_server));
		elem.setLibrary(loadAttribute(ATTR_library));
		elem.setTable(loadAttribute(ATTR_table));
		elem.setUri(loadAttribute(ATTR_uri));
		elem.setLocale(loadAttribute(ATTR_locale));
		elem.setParent(parent);

		super.loadElement(elem, parent, environment);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		// Any other element type is left unwritten and false is returned.
		if (element instanceof CasResource) {
			CasResource elem = (CasResource) element;
			saveAttribute(ATTR_server, elem.getServer());
			saveAttribute(ATTR_library, elem.getLibrary());
			saveAttribute(ATTR_table, elem.getTable());
			saveAttribute(ATTR_uri, elem.getUri());
			saveAttribute(ATTR_locale, elem.getLocale());

			super.saveElement(elem, environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCasResource) {
			RomCasResource elem = (RomCasResource) rombean;
			saveAttribute(ATTR_server, elem.getServer());
			saveAttribute(ATTR_library, elem.getLibrary());
			saveAttribute(ATTR_table, elem.getTable());
			saveAttribute(ATTR_uri, elem.getUri());
			saveAttribute(ATTR_locale, elem.getLocale());

			super.saveElement(elem);

			return true;
		}
		return false;
	}

}
