/*
 * Maps the crosstab Total between XML and the model, and writes RomTotal beans. It uses the same
 * rowVisible and columnVisible attributes, and the same load and save order, as XMLSubtotal.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Total;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomTotal;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;

public class XMLTotal extends XMLViewElement {
	public static final String ElementName="Total";
	public static final String ATTR_ROW_VISIBLE="rowVisible";
	public static final String ATTR_COL_VISIBLE="columnVisible";

	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Total elem=new Total();
		// Row visibility is read before column visibility, and both before super.loadElement reads
		// the inherited view content onto the new Total.
		elem.setRowVisible(loadBooleanAttribute(ATTR_ROW_VISIBLE));
		elem.setColumnVisible(loadBooleanAttribute(ATTR_COL_VISIBLE));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Total) {
			Total elem=(Total)element;
			saveBooleanAttribute(ATTR_COL_VISIBLE,elem.isColumnVisibleAsBoolean());
			saveBooleanAttribute(ATTR_ROW_VISIBLE,elem.isRowVisibleAsBoolean());
			super.saveElement(elem,environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Returns false and writes nothing for any bean that is not a RomTotal; otherwise
		// columnVisible, rowVisible and then the inherited content are written, as in the model
		// path.
		if (rombean instanceof RomTotal) {
			RomTotal elem=(RomTotal)rombean;

			saveBooleanAttribute(ATTR_COL_VISIBLE,elem.isColumnVisibleAsBoolean());
			saveBooleanAttribute(ATTR_ROW_VISIBLE,elem.isRowVisibleAsBoolean());

			super.saveElement(elem);
			return true;
		}
		return false;
	}


}
