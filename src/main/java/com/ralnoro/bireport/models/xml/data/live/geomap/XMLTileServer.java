/*
 * Handles the TileServer element, whose only own attribute is url. Loading builds a TileServer
 * with that url and its parent before the base class load. Both save paths write the url before
 * the base class content and return false for any other element type.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.TileServer;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServer;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLTileServer extends XMLReportElement
{
	public static final String ElementName="TileServer";

	public static final String ATTR_URL="url";

	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException
	{
		TileServer elem=new TileServer();

		// The url is stored as read; nothing here parses or checks it.
		elem.setUrl(loadAttribute(ATTR_URL,null));
		elem.setParent(parent);

		super.loadElement(elem,parent,environment);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof TileServer)
		{
			TileServer elem=(TileServer)element;

			saveAttribute(ATTR_URL,elem.getUrl());

			super.saveElement(elem,environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomTileServer)
		{
			RomTileServer elem=(RomTileServer)rombean;

			saveAttribute(ATTR_URL,elem.getUrl());

			super.saveElement(elem);

			return true;
		}
		return false;
	}
}
