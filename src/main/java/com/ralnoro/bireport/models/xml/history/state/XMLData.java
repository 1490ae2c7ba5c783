/*
 * Reads and writes the Data element of a history state: a value attribute, the inherited
 * report-element content, then an ExportRequests child, a queryRequests child and a list of
 * QueryState children, in that same order on load and on both save paths. Each save method returns
 * false without writing anything when handed an element of another type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Data;
import com.ralnoro.bireport.models.history.state.ExportRequests;
import com.ralnoro.bireport.models.history.state.query.queryRequests;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomData;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.history.state.query.XMLqueryRequests;

import java.io.IOException;

/**
 * Load and save object for Data object.
 */
public class XMLData extends XMLReportElement {

	public static final String ElementName = "Data";

	/**
	 * Attribute carrying the data value text, copied as is to and from the model.
	 */
	private static final String ATTR_value = "value";

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Data elem = new Data();
		elem.setValue(loadAttribute(ATTR_value));
			
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		
		elem.setExportRequests((ExportRequests) loadSubElement(XMLExportRequests.class, elem, environment));
		elem.setqueryRequests((queryRequests) loadSubElement(XMLqueryRequests.class, elem, environment));
		// Each QueryState child found is appended to the list the new Data already owns, not
		// swapped in as a new list.
		elem.getQueryStateList().addAll(loadSubElements(XMLQueryState.class,	elem, environment));
		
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
		if (element instanceof Data) {
			Data elem = (Data) element;
			saveAttribute(ATTR_value, elem.getValue());
			
			super.saveElement(elem, environment);
			// Children are written after the inherited content, matching the order in which
			// loadElement reads them.
			saveSubElement(elem.getExportRequests(), XMLExportRequests.class, environment);
			saveSubElement(elem.getqueryRequests(), XMLqueryRequests.class, environment);
			saveSubElements(elem.getQueryStateList(), XMLQueryState.class, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomData) {
			RomData elem = (RomData) rombean;
			saveAttribute(ATTR_value, elem.getValue());
			
			super.saveElement(elem);
			saveSubElement(elem.getExportRequests(), XMLExportRequests.class);
			saveSubElement(elem.getqueryRequests(), XMLqueryRequests.class);
			// The ROM bean's query states go through the ROM-specific list writer instead of
			// saveSubElements.
			saveRomSubElements(elem.getQueryStateList(), XMLQueryState.class);
			return true;
		}	
		else
			return false;
	}
}
