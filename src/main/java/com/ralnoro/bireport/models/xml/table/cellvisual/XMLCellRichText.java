/*
 * Reads and writes the CellRichText cell visual, which has no attributes or children of its own.
 * Loading creates the element, links its parent and hands it to XMLAbstractDataCellVisual for the
 * data, response and result-definition attributes. Each save overload checks the type, delegates
 * upward and returns true, or returns false for any other element.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellRichText;
import com.ralnoro.bireport.models.table.cellvisual.CellRichText;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLCellRichText extends XMLAbstractDataCellVisual {

    public static final String ElementName = "CellRichText";

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CellRichText elem = new CellRichText();
		elem.setParent(parent);

		super.loadElement(elem, parent, environment);
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof CellRichText) {
            CellRichText elem = (CellRichText) element;
            super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCellRichText) {
			RomCellRichText elem = (RomCellRichText) rombean;
			super.saveElement(elem);
			return true;
		}
		return false;
	}
	
}
