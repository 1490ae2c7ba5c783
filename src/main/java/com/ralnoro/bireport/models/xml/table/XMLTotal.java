/*
 * Reads and writes a table Total element, which adds two boolean attributes, rowVisible and
 * hideAggregationLabels, to the inherited view-element content. Loading creates the Total, fills
 * both flags, links its parent and then lets the superclass read the rest. Both save overloads
 * write the two flags before delegating upward, one from a Total model and one from a RomTotal
 * bean. Each returns false for any other type.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomTotal;
import com.ralnoro.bireport.models.table.Total;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;

public class XMLTotal extends XMLViewElement {
	public static final String ElementName = "Total";
	public static final String ATTR_ROW_VISIBLE = "rowVisible";
	public static final String ATTR_HIDE = "hideAggregationLabels";

	/**
	 * Both flags and the parent link are set before the superclass pass runs on the same Total
	 * instance.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Total elem = new Total();
		
		elem.setRowVisible(loadBooleanAttribute(ATTR_ROW_VISIBLE));
		elem.setHideAggregationLabels(loadBooleanAttribute(ATTR_HIDE));
		elem.setParent(parent);

		super.loadElement(elem, parent, environment);
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Total) {
			Total elem = (Total) element;
			
			saveBooleanAttribute(ATTR_HIDE, elem.isHideAggregationLabelsAsBoolean());
			saveBooleanAttribute(ATTR_ROW_VISIBLE, elem.isRowVisibleAsBoolean());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomTotal) {
			RomTotal elem = (RomTotal) rombean;
			saveBooleanAttribute(ATTR_HIDE, elem.isHideAggregationLabelsAsBoolean());
			saveBooleanAttribute(ATTR_ROW_VISIBLE, elem.isRowVisibleAsBoolean());
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
