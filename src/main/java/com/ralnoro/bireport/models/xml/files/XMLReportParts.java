/*
 * Reads and writes a ReportParts container holding a list of ReportPart children, each delegated
 * to XMLReportPart. Unlike the export containers, it calls the load and save helpers without an
 * explicit element name, passing only the handler class. Both save overloads write inherited
 * content before the children and return false for other types.
 */
package com.ralnoro.bireport.models.xml.files;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.files.ReportPart;
import com.ralnoro.bireport.models.files.ReportParts;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.files.RomReportParts;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

/**
 * This class takes responsibility for handling load and save operations for
 * ReportParts objects.
 */
public class XMLReportParts extends XMLReportElement {

	public static final String		ElementName	= "ReportParts";

	/**
	 * Children are added, after the inherited load, to the list the new ReportParts already owns,
	 * so that getter must not return null.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		ReportParts elem = new ReportParts();

		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		// ReportPart
		elem.getReportPartList().addAll(
				loadSubElements( XMLReportPart.class, elem, environment ) );

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {

		if ( element instanceof ReportParts ) {

			ReportParts elem = (ReportParts)element;

			super.saveElement( elem, environment );

			// ReportPart
			List<ReportPart> cList = elem.getReportPartList();
			// A null part list writes the container alone, and the method still reports the
			// element as handled.
			if ( cList != null ) {
				saveSubElements( cList, XMLReportPart.class, environment );
			}

			return true;
		}
		return false;
	}

	public boolean saveElement( RomReportElement rombean ) throws IOException {

		if ( rombean instanceof RomReportParts ) {

			RomReportParts elem = (RomReportParts)rombean;

			super.saveElement( elem );

			// ReportPart
			List epList = elem.getReportPartList();
			if ( epList != null ) {
				// The ROM path keeps the same null rule and the same child handler.
				saveRomSubElements( epList, XMLReportPart.class );
			}
			return true;
		}
		return false;
	}

}
