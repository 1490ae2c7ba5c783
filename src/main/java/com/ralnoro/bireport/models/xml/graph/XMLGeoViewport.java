/*
 * Maps a GeoViewport, four double-valued bounds named top, bottom, left and right, between XML and
 * the model or ROM bean. Loading links the parent and reads the four bounds before the inherited
 * load. Both saves write them in the same order, then the inherited content, and return false for
 * any other type. The attribute names are private, so only this class uses them.
 */
package com.ralnoro.bireport.models.xml.graph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.graph.GeoViewport;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewport;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeoViewport extends XMLReportElement {

	public static final String		ElementName	= "GeoViewport";

	private static final String		ATTR_BOTTOM	= "bottom";

	private static final String		ATTR_TOP	= "top";

	private static final String		ATTR_LEFT	= "left";

	private static final String		ATTR_RIGHT	= "right";

	/**
	 * Each bound is read with the double-attribute helper and passed straight to its setter, with
	 * no conversion in this class.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		GeoViewport elem = new GeoViewport();

		elem.setParent( parent );

		elem.setTop( loadDoubleAttribute( ATTR_TOP ) );
		elem.setBottom( loadDoubleAttribute( ATTR_BOTTOM ) );
		elem.setLeft( loadDoubleAttribute( ATTR_LEFT ) );
		elem.setRight( loadDoubleAttribute( ATTR_RIGHT ) );

		super.loadElement( elem, parent, environment );

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {

		if ( element instanceof GeoViewport ) {

			GeoViewport elem = (GeoViewport)element;

			// The AsDouble getters feed the double-attribute writer, so the saved form is the same
			// numeric kind that loadElement reads back.
			saveDoubleAttribute( ATTR_TOP, elem.getTopAsDouble() );
			saveDoubleAttribute( ATTR_BOTTOM, elem.getBottomAsDouble() );
			saveDoubleAttribute( ATTR_LEFT, elem.getLeftAsDouble() );
			saveDoubleAttribute( ATTR_RIGHT, elem.getRightAsDouble() );

			super.saveElement( elem, environment );

			return true;
		}
		return false;
	}

	public boolean saveElement( RomReportElement rombean ) throws IOException {

		if ( rombean instanceof RomGeoViewport ) {

			RomGeoViewport elem = (RomGeoViewport)rombean;

			// Writes the same four bounds, in the same order, for the ROM bean.
			saveDoubleAttribute( ATTR_TOP, elem.getTopAsDouble() );
			saveDoubleAttribute( ATTR_BOTTOM, elem.getBottomAsDouble() );
			saveDoubleAttribute( ATTR_LEFT, elem.getLeftAsDouble() );
			saveDoubleAttribute( ATTR_RIGHT, elem.getRightAsDouble() );

			super.saveElement( elem );

			return true;
		}
		return false;
	}

}
