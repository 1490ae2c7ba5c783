/*
 * Reads and writes an ExportProperties container, whose only content of its own is a list of
 * Export children handled by XMLExport. Loading builds the container, links its parent, runs the
 * inherited load and then appends the Export children. Both save overloads write inherited content
 * before the children and return false for any other type.
 */
package com.ralnoro.bireport.models.xml.export;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.export.ExportProperties;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.export.RomExportProperties;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

/**
 * This class takes responsibility for handling load and save operations for
 * ExportProperties objects.
 */
public class XMLExportProperties extends XMLReportElement {

	public static final String		ElementName	= "ExportProperties";

	/**
	 * Export children are added to the container's existing list rather than replacing it, so on a
	 * new ExportProperties the list getter must return a live, non-null list.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		ExportProperties elem = new ExportProperties();

		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		// Export
		elem.getExportList().addAll(
				loadSubElements( XMLExport.ElementName, XMLExport.class, elem, environment ) );

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {

		if ( element instanceof ExportProperties ) {

			ExportProperties elem = (ExportProperties)element;

			super.saveElement( elem, environment );

			// Export
			List cList = elem.getExportList();
			// With a null list, the container is written without Export children and the call
			// still counts as handled.
			if ( cList != null ) {
				saveSubElements( XMLExport.ElementName, cList, XMLExport.class, environment );
			}

			return true;
		}
		return false;
	}

	public boolean saveElement( RomReportElement rombean ) throws IOException {

		if ( rombean instanceof RomExportProperties ) {

			RomExportProperties elem = (RomExportProperties)rombean;

			super.saveElement( elem );

			// Export
			List epList = elem.getExportList();
			// The ROM bean's list follows the same null rule, and XMLExport writes each child.
			if ( epList != null ) {
				saveRomSubElements( XMLExport.ElementName, epList, XMLExport.class );
			}
			return true;
		}
		return false;
	}

}
