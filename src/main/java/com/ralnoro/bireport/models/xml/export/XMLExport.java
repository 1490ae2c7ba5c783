/*
 * Maps an Export element to and from XML. loadElement builds an Export from its destination
 * attribute and its nested Property children. The two saveElement overloads write the same layout
 * from either an Export or a RomExport bean. Each returns false without writing when given any
 * other type.
 */
package com.ralnoro.bireport.models.xml.export;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.export.Export;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.export.RomExport;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLExport extends XMLReportElement {

	public static final String		ElementName			= "Export";

	public static final String		ATTR_destination	= "destination";

	/**
	 * Reads destination, links the parent, and runs the inherited load. It then appends each
	 * Property child, read through XMLExportProperty, to the list the new Export already holds, so
	 * that getter must return a non-null list.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		Export elem = new Export();

		String val = loadAttribute( ATTR_destination, null );
		elem.setDestination( val );

		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		// ExportProperty
		elem.getExportPropertyList().addAll(
				loadSubElements( XMLExportProperty.ElementName, XMLExportProperty.class, elem, environment ) );

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {

		if ( element instanceof Export ) {

			Export elem = (Export)element;

			saveAttribute( ATTR_destination, elem.getDestination() );

			super.saveElement( elem, environment );

			// ExportProperty
			List cList = elem.getExportPropertyList();
			// A null list skips the Property children, but the call still returns true because
			// destination and the inherited content were written.
			if ( cList != null ) {
				saveSubElements( XMLExportProperty.ElementName, cList, XMLExportProperty.class, environment );
			}

			return true;
		}
		return false;
	}

	/**
	 * Uses the same write order as the model overload, for ROM beans, which are saved without a
	 * parse environment.
	 */
	public boolean saveElement( RomReportElement rombean ) throws IOException {

		if ( rombean instanceof RomExport ) {

			RomExport elem = (RomExport)rombean;

			saveAttribute( ATTR_destination, elem.getDestination() );
			super.saveElement( elem );

			// ExportProperty
			List cpList = elem.getExportPropertyList();
			if ( cpList != null ) {
				saveRomSubElements( XMLExportProperty.ElementName, cpList, XMLExportProperty.class );
			}
			return true;
		}
		return false;
	}

}
