/*
 * Reads and writes a GeoViewports container whose content is a list of GeoViewport children, each
 * handled by XMLGeoViewport through the helpers that take only the handler class. Loading links
 * the parent, runs the inherited load and appends the children. Saving writes inherited content
 * first and then the children, and returns false for any other type.
 */
package com.ralnoro.bireport.models.xml.graph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.graph.GeoViewports;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewports;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLGeoViewports extends XMLReportElement {

	public static final String		ElementName	= "GeoViewports";

	public static final String		ATTR_PPP	= "ppp";

	/**
	 * Children go into the list the new container already owns, so that getter must return a
	 * non-null list here.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		GeoViewports elem = new GeoViewports();

		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		// GeoViewport
		elem.getGeoViewportList().addAll(
				loadSubElements( XMLGeoViewport.class, elem, environment ) );

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {

		if ( element instanceof GeoViewports ) {

			GeoViewports elem = (GeoViewports)element;

			super.saveElement( elem, environment );

			// GeoViewport
			List geoViewportList = elem.getGeoViewportList();
			// A null viewport list saves the container with no children and still reports success.
			if ( geoViewportList != null ) {
				saveSubElements( geoViewportList, XMLGeoViewport.class, environment );
			}

			return true;
		}
		return false;
	}

	public boolean saveElement( RomReportElement rombean ) throws IOException {

		if ( rombean instanceof RomGeoViewports ) {

			RomGeoViewports elem = (RomGeoViewports)rombean;

			super.saveElement( elem );

			// GeoViewport
			List geoViewportList = elem.getGeoViewportList();
			// The ROM bean follows the same null rule, with XMLGeoViewport writing each entry.
			if ( geoViewportList != null ) {
				saveRomSubElements( geoViewportList, XMLGeoViewport.class );
			}
			return true;
		}
		return false;
	}

}
