/*
 * Abstract base for visual-element state converters such as XMLTableState. It adds a Selections
 * child on top of the common report-element load and save. Subclasses create their own model and
 * pass it to the typed load overload, which runs the common load and then reads Selections.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Selections;
import com.ralnoro.bireport.models.history.state.VisualElementState;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLVisualElementState extends XMLReportElement  {
	
	/**
	 * This overload is not an override. It takes the concrete VisualElementState a subclass has
	 * already created, and it returns that same object after filling in its selections.
	 */
	public ReportElement loadElement(VisualElementState elem, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		super.loadElement(elem, parent, environment);
		elem.setSelections((Selections) loadSubElement(XMLSelections.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {		
		// A ReportElement that is not a VisualElementState returns false and nothing is written,
		// including the base content.
		if (element instanceof VisualElementState) {
			VisualElementState elem = (VisualElementState)element;
			
			// The common content is written before the Selections child.
			super.saveElement(elem, environment);
			saveSubElement(elem.getSelections(), XMLSelections.class, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomVisualElementState){			
			RomVisualElementState elem = (RomVisualElementState)rombean;

			// The Rom path follows the same order: base content first, then Selections.
			super.saveElement(rombean);
			saveSubElement(elem.getSelections(), XMLSelections.class);
			return true;
		}
		return false;
	}

	
}
