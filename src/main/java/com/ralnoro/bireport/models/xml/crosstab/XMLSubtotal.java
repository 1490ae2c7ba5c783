/*
 * Maps a crosstab Subtotal between XML and the model, and writes RomSubtotal beans. Beyond
 * inherited view content, a subtotal holds only two visibility flags, one for rows and one for
 * columns.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Subtotal;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomSubtotal;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;

public class XMLSubtotal extends XMLViewElement {
	public static final String ElementName="Subtotal";
	public static final String ATTR_ROW_VISIBLE="rowVisible";
	public static final String ATTR_COL_VISIBLE="columnVisible";
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Subtotal elem=new Subtotal();
		// Both flags are read before the superclass loads the inherited view content, each looked
		// up by its own attribute name.
		elem.setRowVisible(loadBooleanAttribute(ATTR_ROW_VISIBLE));
		elem.setColumnVisible(loadBooleanAttribute(ATTR_COL_VISIBLE));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Subtotal) {
			Subtotal elem=(Subtotal)element;
			// Flags are written column first, the reverse of the load order, and both come from
			// the AsBoolean getters; any other element type returns false with nothing written.
			saveBooleanAttribute(ATTR_COL_VISIBLE,elem.isColumnVisibleAsBoolean());
			saveBooleanAttribute(ATTR_ROW_VISIBLE,elem.isRowVisibleAsBoolean());
			super.saveElement(elem,environment);
			return true;
		}
		return false;
	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomSubtotal) {
			RomSubtotal elem=(RomSubtotal)rombean;

			saveBooleanAttribute(ATTR_COL_VISIBLE,elem.isColumnVisibleAsBoolean());
			saveBooleanAttribute(ATTR_ROW_VISIBLE,elem.isRowVisibleAsBoolean());

			super.saveElement(elem);
			return true;
		}

		return false;
	}

}
