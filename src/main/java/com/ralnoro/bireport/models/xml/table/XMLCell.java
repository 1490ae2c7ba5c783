/*
 * Converts a table cell between its model object and an XML "Cell" element. It builds on the
 * rich-text handler, which deals with the cell's text, and adds one nested CellVisuals child.
 * Loading creates the Cell, links it to its parent, lets the base class read the text and then
 * reads the visuals. Saving writes the text first and the visuals after it, with separate entry
 * points for the model Cell and for a RomCell.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomCell;
import com.ralnoro.bireport.models.table.Cell;
import com.ralnoro.bireport.models.table.CellVisuals;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.text.XMLRichText;

import java.io.IOException;

public class XMLCell extends XMLRichText {
	public static final String ElementName = "Cell";

	public XMLCell() {
		// Starts in multi-line mode; the model save path sets this flag again once the rich text
		// has been written.
		setSaveElementsOnSameLine(false);
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment el) throws IOException {

		if (report instanceof Cell) {
			Cell elem = (Cell) report;

			super.saveElement(elem, el);

			// After the text, the line is broken and both flags are cleared before the CellVisuals
			// child is written.
			insertNewLine();
			setSaveElementsOnSameLine(false);
			setContainsValues(false);

			saveSubElement(elem.getCellVisuals(), XMLCellVisuals.class, el);

			// Appends one indent unit per nesting level, so level 3 adds three units before
			// returning.
			for (int i=0; i<getIndentLevel(); i++) {
				m_serializer.append(XMLReportElement.getIndent());
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Any other bean type returns false and writes nothing here.
		if (rombean instanceof RomCell) {
			RomCell romCell = (RomCell) rombean;
			super.saveElement(romCell);
			saveSubElement(romCell.getCellVisuals(), XMLCellVisuals.class);
			return true;
		}
		return false;
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment el) throws IOException {

		Cell cell = new Cell();
		cell.setParent(parent);
		// The parent is set before the rich-text base class loads into the new cell.
		super.loadElement(cell, parent, el);

		cell.setCellVisuals((CellVisuals) loadSubElement(XMLCellVisuals.class, cell, el));

		return cell;
	}
}
