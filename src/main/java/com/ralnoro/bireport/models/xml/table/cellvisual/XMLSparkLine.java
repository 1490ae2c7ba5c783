/*
 * Loads and saves a SparkLine cell chart, adding a boolean fill attribute and a fillType attribute
 * on top of what XMLAbstractCellChart handles. Both attributes are set before the parent link and
 * the base-class load. On save they are written before the base class, for either the SparkLine
 * model or a RomSparkLine.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkLine;
import com.ralnoro.bireport.models.table.cellvisual.SparkLine;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLSparkLine extends XMLAbstractCellChart {
	/** XML Element name */
	public final static String ElementName = "SparkLine";

	public final static String ATTR_FILL = "fill";
	public final static String ATTR_FILL_TYPE = "fillType";

	public XMLSparkLine() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		SparkLine elem = new SparkLine();
		
		// fill is read through the boolean attribute helper and written back from isFillAsBoolean,
		// so both directions use the boolean form of the value.
		elem.setFill(loadBooleanAttribute(ATTR_FILL));
		// The fill type string is passed with the environment's lenient-mode flag, as the scale,
		// gauge and type attributes in the other mappers are.
		elem.setFillType(loadAttribute(ATTR_FILL_TYPE, null), environment.getLenientMode());

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Set up the attributes
		if (element instanceof SparkLine) {
			
			SparkLine elem = (SparkLine)element;
			
			saveBooleanAttribute(ATTR_FILL, elem.isFillAsBoolean());
			saveAttribute(ATTR_FILL_TYPE, elem.getFillType());
			
			super.saveElement(elem, environment);
			
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false for beans that are not RomSparkLine, writing nothing.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Set up the attributes
		if (rombean instanceof RomSparkLine) {
			
			RomSparkLine elem = (RomSparkLine)rombean;
			
			saveBooleanAttribute(ATTR_FILL, elem.isFillAsBoolean());
			saveAttribute(ATTR_FILL_TYPE, elem.getFillType());
			
			super.saveElement(elem);
			
			return true;
		}
		return false;
	}
}
