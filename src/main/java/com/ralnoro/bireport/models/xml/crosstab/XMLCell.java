/*
 * Extends the rich-text parser to load and save a crosstab Cell. The base class handles the cell's
 * rich text, then a CellVisuals child is read or written through XMLCellVisuals with the cell as
 * its parent. The model save path also adjusts the serializer's layout flags and indentation
 * around that child; the ROM path just writes the child after the base content.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Cell;
import com.ralnoro.bireport.models.crosstab.CellVisuals;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomCell;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.text.XMLRichText;

import java.io.IOException;

/**
 * Parser to load/save
 * {@link Cell} object to XML file.
 */
public class XMLCell extends XMLRichText {

	public XMLCell() {
		// Set at construction, so it applies to every save done through this parser instance.
		setSaveElementsOnSameLine(false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Cell cell = new Cell();
		cell.setParent(parent);
		super.loadElement(cell, parent, environment);
		// The cell visuals are given the cell itself as their
		// parent.
		cell.setCellVisuals((CellVisuals) loadSubElement(XMLCellVisuals.class, cell, environment));
		return cell;
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		if (report instanceof Cell) {
			Cell cell = (Cell) report;
			super.saveElement(cell, environment);

			// The newline and flags are set again here, not only in the constructor, so they hold
			// for the CellVisuals child whatever state the base save left.
			insertNewLine();
			setSaveElementsOnSameLine(false);
			setContainsValues(false);
			saveSubElement(cell.getCellVisuals(), XMLCellVisuals.class, environment);

			// indent to parent level
			for (int i=0; i<getIndentLevel(); i++) {
				m_serializer.append(XMLReportElement.getIndent());
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCell) {
			RomCell romCell = (RomCell) rombean;
			super.saveElement(romCell);
			// The ROM path writes the visuals straight after the base content, with no newline,
			// flag changes or indentation.
			saveSubElement(romCell.getCellVisuals(), XMLCellVisuals.class);
			return true;
		}
		return false;
	}

	public static final String ElementName = "Cell";
}
