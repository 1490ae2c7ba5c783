/*
 * Converts a VisibleCells model to and from XML using four integer attributes: a horizontal and
 * vertical index and a horizontal and vertical cell count. There are no child elements. Loading
 * reads the attributes first and then runs the common base load. Both save methods write the same
 * four attributes, from the model or the Rom bean, before the base content, and return false for
 * any other type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.VisibleCells;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleCells;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLVisibleCells extends XMLReportElement
{

	public static final String ElementName = "VisibleCells";
	
	//attributes
	private static final String ATTR_horizontalIndex="horizontalIndex"; //int
	private static final String ATTR_verticalIndex="verticalIndex"; //int
	private static final String ATTR_horizontalCells="horizontalCells"; //int
	private static final String ATTR_verticalCells="verticalCells"; //int
	
	
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {
		VisibleCells elem = new VisibleCells();


		// Each value goes straight from the integer attribute loader into the setter; this method
		// adds no range check and no default.
		elem.setHorizontalIndex(this.loadIntegerAttribute(ATTR_horizontalIndex));
		elem.setVerticalIndex(this.loadIntegerAttribute(ATTR_verticalIndex));
		elem.setHorizontalCells(this.loadIntegerAttribute(ATTR_horizontalCells));
		elem.setVerticalCells(this.loadIntegerAttribute(ATTR_verticalCells));

		// The parent is attached before the base load, matching the order used by the other state
		// loaders.
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		return elem;
	}



	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {		
		if (element instanceof VisibleCells ) {
			VisibleCells elem = (VisibleCells)element;
			// The boxed getters are written through the integer attribute writer, so the saved
			// attributes mirror what the load reads back.
			this.saveIntegerAttribute(ATTR_horizontalIndex,  elem.getHorizontalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_verticalIndex, elem.getVerticalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_horizontalCells, elem.getHorizontalCellsAsInteger());
			this.saveIntegerAttribute(ATTR_verticalCells, elem.getVerticalCellsAsInteger());
			super.saveElement(elem, environment);

			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Same attributes and order as the model path, so both sources produce identical XML.
		if (rombean instanceof RomVisibleCells){			
			RomVisibleCells elem = (RomVisibleCells)rombean;

			this.saveIntegerAttribute(ATTR_horizontalIndex,  elem.getHorizontalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_verticalIndex, elem.getVerticalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_horizontalCells, elem.getHorizontalCellsAsInteger());
			this.saveIntegerAttribute(ATTR_verticalCells, elem.getVerticalCellsAsInteger());
			super.saveElement(elem);

			return true;
		}
		return false;
	}

}
