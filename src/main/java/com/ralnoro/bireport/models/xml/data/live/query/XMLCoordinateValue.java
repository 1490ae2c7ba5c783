/*
 * Reads and writes a CoordinateValue as a pair of double attributes, x and y, with no text content
 * or children. Loading sets both coordinates before the base class reads shared content. The
 * live-model save writes the attributes after the base save, while the Rom save writes them before
 * it.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.CoordinateValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomCoordinateValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLCoordinateValue extends XMLReportElement {
	public final static String ElementName = "CoordinateValue";

	//attributes for CoordinateValue
	private final static String ATTR_x = "x";
	private final static String ATTR_y = "y";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CoordinateValue elem = new CoordinateValue();
		// Both attributes are parsed as doubles by the base class's loadDoubleAttribute.
		elem.setX(this.loadDoubleAttribute(ATTR_x));
		elem.setY(this.loadDoubleAttribute(ATTR_y));
		elem.setParent(parent);
		super.loadElement((ReportElement)elem, parent, environment);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false, writing nothing, for anything that is not a CoordinateValue.
		if(element instanceof CoordinateValue) {
			CoordinateValue elem = (CoordinateValue)element;
			super.saveElement(elem, environment);
			this.saveDoubleAttribute(ATTR_x, elem.getXAsDouble());
			this.saveDoubleAttribute(ATTR_y, elem.getYAsDouble());
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomCoordinateValue) {
			RomCoordinateValue elem = (RomCoordinateValue)rombean;
			this.saveDoubleAttribute(ATTR_x, elem.getXAsDouble());
			this.saveDoubleAttribute(ATTR_y, elem.getYAsDouble());
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
