/*
 * Reads and writes the OpenStreetMapProvider element: an SSL flag, OSM type, resolution count and
 * maximum resolution as attributes, plus one TileServers child. Loading sets the attributes and
 * parent, runs the base class load and then reads the child. The model and Rom save paths write
 * the same attributes in the same order, then the base class content, then the TileServers child.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.OpenStreetMapProvider;
import com.ralnoro.bireport.models.data.live.geomap.TileServers;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomOpenStreetMapProvider;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLOpenStreetMapProvider extends XMLReportElement
{

	public static final String ElementName="OpenStreetMapProvider";

	public static final String ATTR_OSMTYPE="osmType";
	private static final String ATTR_useSSL="useSSL";
	private static final String ATTR_MAX_RESOLUTION="maxResolution";
	private static final String ATTR_NUM_RESOLUTIONS="numResolutions";

	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException
	{
		OpenStreetMapProvider elem=new OpenStreetMapProvider();

		elem.setUseSSL(loadBooleanAttribute(ATTR_useSSL));
		// Only the OSM type setter receives the lenient-mode flag.
		elem.setOsmType(loadAttribute(ATTR_OSMTYPE,null),environment.getLenientMode());
		// numResolutions is read with 0 as its fallback, and both saves pass that same 0 as the
		// third argument.
		elem.setNumResolutions(loadAttribute(ATTR_NUM_RESOLUTIONS,0));
		elem.setMaxResolution(loadDoubleAttribute(ATTR_MAX_RESOLUTION));
		elem.setParent(parent);

		super.loadElement(elem,parent,environment);

		// The loaded child is cast to TileServers, so XMLTileServers must produce that type; it is
		// loaded with this provider as its parent.
		elem.setTileServers((TileServers)loadSubElement(XMLTileServers.class,elem,environment));

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException
	{
		if(element instanceof OpenStreetMapProvider)
		{
			OpenStreetMapProvider elem=(OpenStreetMapProvider)element;

			saveBooleanAttribute(ATTR_useSSL,elem.isUseSSLAsBoolean());
			saveAttribute(ATTR_OSMTYPE, elem.getOsmType());
			saveAttribute(ATTR_NUM_RESOLUTIONS, elem.getNumResolutions(),0);
			saveDoubleAttribute(ATTR_MAX_RESOLUTION, elem.getMaxResolutionAsDouble());

			super.saveElement(elem,environment);

			// The child's tag is given explicitly as TileServers, the same text as
			// XMLTileServers.ElementName.
			saveSubElement("TileServers",elem.getTileServers(),XMLTileServers.class,environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if(rombean instanceof RomOpenStreetMapProvider)
		{
			RomOpenStreetMapProvider elem=(RomOpenStreetMapProvider)rombean;

			saveBooleanAttribute(ATTR_useSSL,elem.isUseSSLAsBoolean());
			saveAttribute(ATTR_OSMTYPE, elem.getOsmType());
			saveAttribute(ATTR_NUM_RESOLUTIONS, elem.getNumResolutions(),0);
			saveDoubleAttribute(ATTR_MAX_RESOLUTION,elem.getMaxResolutionAsDouble());

			super.saveElement(elem);

			saveRomSubElement("TileServers",elem.getTileServers(),XMLTileServers.class);

			return true;
		}
		return false;
	}
}
