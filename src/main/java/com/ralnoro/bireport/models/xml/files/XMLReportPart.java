/*
 * Maps a ReportPart, which carries a single file attribute, to and from XML for both the model
 * class and the ROM bean. Each save returns true only when it recognised the type and wrote the
 * attribute and the inherited content.
 */
package com.ralnoro.bireport.models.xml.files;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.files.ReportPart;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLReportPart extends XMLReportElement {

	public static final String		ElementName	= "ReportPart";

	public static final String		ATTR_File	= "file";

	/**
	 * Reads file, links the parent and then runs the inherited load; no child elements are read
	 * here.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {
		ReportPart elem = new ReportPart();

		String val = loadAttribute( ATTR_File, null );
		elem.setFile( val );

		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if ( element instanceof ReportPart ) {

			ReportPart elem = (ReportPart)element;

			// file is written before the inherited content, the same position it takes in the ROM
			// overload.
			saveAttribute( ATTR_File, elem.getFile() );

			super.saveElement( elem, environment );

			return true;
		}
		return false;
	}

	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if ( rombean instanceof RomReportPart ) {

			RomReportPart elem = (RomReportPart)rombean;

			saveAttribute( ATTR_File, elem.getFile() );
			super.saveElement( elem );

			return true;
		}
		return false;
	}

}
