/*
 * Converts the GeoInfo element of a geographic map between XML and the model. loadElement reads
 * four attributes, sets the parent and runs the base class load. It then reads lookup children and
 * one associated-columns and one associated-regions child, each with the new GeoInfo as parent.
 * Two save methods write the same attributes and children, one from a GeoInfo and one from a
 * RomGeoInfo bean. Each returns false without writing for any other type, and true after writing.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumns;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedRegions;
import com.ralnoro.bireport.models.data.live.geomap.GeoInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeoInfo extends XMLReportElement
{
	public static final String								ElementName=				"GeoInfo";
	private static final String								ATTR_geoType=				"geoType";
	private static final String								ATTR_coordinateSpace=		"coordinateSpace";
	private static final String								ATTR_customCoordinateSpace=	"customCoordinateSpace";
	public static final String								ATTR_regionMapProvider=		"regionMapProvider";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		GeoInfo elem=new GeoInfo();

		// Only geoType and coordinateSpace go through setters that also take the environment's
		// lenient-mode flag; the other two attributes are handed over as read.
		elem.setGeoType						(loadAttribute					(ATTR_geoType),environment.getLenientMode());
		elem.setCoordinateSpace				(loadAttribute					(ATTR_coordinateSpace),environment.getLenientMode());
		elem.setCustomCoordinateSpace       (loadAttribute					(ATTR_customCoordinateSpace));
		elem.setRegionMapProvider			(loadAttribute					(ATTR_regionMapProvider));
		
		elem.setParent(parent);

		// The base class load runs after the attributes and parent are set and before any child is
		// read, so children see a GeoInfo that already has both.
		super.loadElement					(elem,parent,environment);

		// Lookups are appended to the list the model already holds rather than replacing it; each
		// is loaded by XMLLookup with this GeoInfo as its parent.
		elem.getLookupList().addAll			(loadSubElements(XMLLookup.class,elem,environment));
		elem.setAssociatedColumns			((AssociatedColumns)loadSubElement(XMLAssociatedColumns.class,elem,environment));
		elem.setAssociatedRegions			((AssociatedRegions)loadSubElement(XMLAssociatedRegions.class,elem,environment));
		return elem;
	}
	
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof GeoInfo)
		{
			GeoInfo elem=(GeoInfo)element;

			// In this save the base class content comes before the four attributes, whereas the
			// RomGeoInfo save below writes the attributes first and calls the base class
			// afterwards.
			super.saveElement			(elem,environment);

			saveAttribute							(ATTR_geoType,elem.getGeoType());
			saveAttribute							(ATTR_coordinateSpace,elem.getCoordinateSpace());
			saveAttribute							(ATTR_customCoordinateSpace,elem.getCustomCoordinateSpace());
			saveAttribute                           (ATTR_regionMapProvider,elem.getRegionMapProvider());
			saveSubElements							(elem.getLookupList(), XMLLookup.class, environment);
			saveSubElement 							(elem.getAssociatedColumns(), XMLAssociatedColumns.class,environment);
			saveSubElement 							(elem.getAssociatedRegions(), XMLAssociatedRegions.class,environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomGeoInfo)
		{
			RomGeoInfo elem=(RomGeoInfo)rombean;

			saveAttribute(ATTR_geoType,elem.getGeoType());
			saveAttribute(ATTR_coordinateSpace,elem.getCoordinateSpace());
			saveAttribute(ATTR_customCoordinateSpace,elem.getCustomCoordinateSpace());
			saveAttribute(ATTR_regionMapProvider,elem.getRegionMapProvider());
			super.saveElement			(elem);
			saveRomSubElements(elem.getLookupList(), XMLLookup.class);
			saveSubElement (elem.getAssociatedColumns(), XMLAssociatedColumns.class);
			saveSubElement (elem.getAssociatedRegions(), XMLAssociatedRegions.class);
			return true;
		}
		return false;
	}
}
