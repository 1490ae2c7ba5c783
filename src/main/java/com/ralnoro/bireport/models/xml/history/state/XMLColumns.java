package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Columns;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomColumns;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Load and save object for Columns object.
 */
public class XMLColumns extends XMLReportElement {

	public static final String ElementName = "Columns";

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// The base class load runs before the child columns are read, so inherited content is
		// taken first and the column list is appended after it.
		Columns elem = new Columns();		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		
		elem.getColumnList().addAll(loadSubElements(XMLColumn.class,	elem, environment));
		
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
		if (element instanceof Columns) {
			Columns elem = (Columns) element;
			
			super.saveElement(elem, environment);
			// Columns are written after the inherited content, matching the order in which they
			// are read back.
			saveSubElements(elem.getColumnList(), XMLColumn.class, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomColumns) {
			RomColumns elem = (RomColumns) rombean;
			super.saveElement(elem);
			saveRomSubElements(elem.getColumnList(), XMLColumn.class);
			return true;
		}	
		else
			return false;
	}
}
