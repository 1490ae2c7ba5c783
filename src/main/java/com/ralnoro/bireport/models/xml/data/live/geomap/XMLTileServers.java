/*
 * Handles the TileServers container, which has no attributes of its own and holds a list of
 * TileServer children. Loading attaches the container to its parent, runs the base class load,
 * then appends each child read by XMLTileServer. Both save paths write the base class content
 * first and the children after it.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.TileServers;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServer;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServers;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLTileServers extends XMLReportElement
{
	public static final String ElementName="TileServers";

	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException
	{
		TileServers elem=new TileServers();

		elem.setParent(parent);

		super.loadElement(elem,parent,environment);

		// Children are appended to the list the container already holds, each loaded with this
		// container as its parent.
		elem.getTileServerList().addAll(loadSubElements(XMLTileServer.class,elem,environment));

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof TileServers)
		{
			TileServers elem=(TileServers)element;

			super.saveElement(elem,environment);

			List tileList=elem.getTileServerList();
			// A null list skips the children but still returns true after the base class content
			// has been written.
			if(tileList!=null)
				saveSubElements(tileList,XMLTileServer.class,environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomTileServers)
		{
			RomTileServers elem=(RomTileServers)rombean;

			super.saveElement(elem);

			List<RomTileServer> tileList=elem.getTileServerList();
			if(tileList!=null)
				saveRomSubElements(tileList,XMLTileServer.class);

			return true;
		}
		return false;
	}
}
