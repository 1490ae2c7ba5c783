/*
 * Handles the container for export requests: its file format, number format and file name hint are
 * attributes, and each contained ExportRequest is loaded and saved through XMLExportRequest after
 * the inherited content. The save methods return false without writing when given another element
 * type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.ExportRequests;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequests;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Load and save object for ExportRequests object.
 */
public class XMLExportRequests extends XMLReportElement {

	public static final String ElementName = "ExportRequests";

	private static final String ATTR_fileFormat = "fileFormat";

	private static final String ATTR_numberFormat = "numberFormat";
	
	private static final String ATTR_filenameHint = "filenameHint";

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ExportRequests elem = new ExportRequests();
		// The parent is attached before the three attributes are read, and all of it happens
		// before the inherited loading.
		elem.setParent(parent);
		elem.setFileFormat(loadAttribute(ATTR_fileFormat));
		elem.setNumberFormat(loadAttribute(ATTR_numberFormat));
		elem.setFilenameHint(loadAttribute(ATTR_filenameHint));
		super.loadElement(elem, parent, environment);		
		
		// Each ExportRequest child is loaded with this container passed as its parent and appended
		// to the container's existing list.
		elem.getExportRequestList().addAll(loadSubElements(XMLExportRequest.class,	elem, environment));
		
		return elem;
	}

	/**
	 * Saves element.
	 * @param element Element.
	 * @param environment Parse environment.
	 * @return If saved.
	 * @throws IOException If happens.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof ExportRequests) {
			ExportRequests elem = (ExportRequests) element;
			saveAttribute(ATTR_fileFormat, elem.getFileFormat());
			saveAttribute(ATTR_numberFormat, elem.getNumberFormat());
			saveAttribute(ATTR_filenameHint, elem.getFilenameHint());
			
			super.saveElement(elem, environment);
			// Children follow the inherited content, the same order in which loadElement reads
			// them.
			saveSubElements(elem.getExportRequestList(), XMLExportRequest.class, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomExportRequests) {
			RomExportRequests elem = (RomExportRequests) rombean;
			// The ROM path writes file and number format through the three-argument overload with
			// null as the extra argument, but the file name hint through the two-argument form.
			saveAttribute(ATTR_fileFormat, elem.getFileFormat(), null);
			saveAttribute(ATTR_numberFormat, elem.getNumberFormat(), null);
			saveAttribute(ATTR_filenameHint, elem.getFilenameHint());
			
			super.saveElement(elem);
			saveRomSubElements(elem.getExportRequestList(), XMLExportRequest.class);
			return true;
		}	
		else
			return false;
	}
}
