/*
 * Converts a layout lattice viewport to and from XML attributes: a dimension, column and row axis
 * indices, and a min/max pair. loadElement reads these into a new LayoutLatticeViewport, sets its
 * parent and lets the base loader read the common data. Each saveElement overload accepts only its
 * own element type (model or Rom), writes the five attributes and then calls the base saver.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.LayoutLatticeViewport;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutLatticeViewport;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * The LayoutLatticeViewport information class.
 */
public class XMLLayoutLatticeViewport extends XMLReportElement {
	/**
	 * The LayoutLatticeViewport tag of the XML file
	 */
	public static final String ElementName = "LayoutLatticeViewport";

	/**
	 * Attribute names shared by load and save; each one must match between the two directions for
	 * a round trip to work.
	 */
	private static final String ATTR_dimension = "dimension";
	private static final String ATTR_columnAxisIndex = "columnAxisIndex";
	private static final String ATTR_rowAxisIndex = "rowAxisIndex";
	private static final String ATTR_min = "min";
	private static final String ATTR_max = "max";
	private static final int rowColDefault = -1;
	/**
	 * Default constructor
	 */
	public XMLLayoutLatticeViewport() {
	}
	/**
	 * Loads a LayoutLatticeViewport object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		LayoutLatticeViewport elem = new LayoutLatticeViewport();

		// The raw dimension text is passed to the setter together with the environment's
		// lenient-mode flag.
		elem.setDimension(loadAttribute(ATTR_dimension), environment.getLenientMode());
		// Axis indices go through the integer loader and min/max through the double loader. Saving
		// uses the matching typed savers, so each attribute is written in the form it is read.
		elem.setColumnAxisIndex(loadIntegerAttribute(ATTR_columnAxisIndex));
		elem.setRowAxisIndex(loadIntegerAttribute(ATTR_rowAxisIndex));
		elem.setMin(loadDoubleAttribute(ATTR_min));
		elem.setMax(loadDoubleAttribute(ATTR_max));
		// The parent is set before the base loader runs, so the base code sees an attached
		// element.
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * Saves a LayoutLatticeViewport object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false without writing anything when the element is not a LayoutLatticeViewport.
		if (element instanceof LayoutLatticeViewport) {
			LayoutLatticeViewport elem = (LayoutLatticeViewport)element;
			saveAttribute(ATTR_dimension, elem.getDimension());
			saveIntegerAttribute(ATTR_columnAxisIndex, elem.getColumnAxisIndexAsInteger());
			saveIntegerAttribute(ATTR_rowAxisIndex, elem.getRowAxisIndexAsInteger());
			saveDoubleAttribute(ATTR_min, elem.getMinAsDouble());
			saveDoubleAttribute(ATTR_max, elem.getMaxAsDouble());
			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The Rom path writes the same five attributes in the same order, then calls the
		// environment-free base saver.
		if (rombean instanceof RomLayoutLatticeViewport) {
			RomLayoutLatticeViewport elem = (RomLayoutLatticeViewport)rombean;
			saveAttribute(ATTR_dimension, elem.getDimension());			
			saveIntegerAttribute(ATTR_columnAxisIndex, elem.getColumnAxisIndexAsInteger());
			saveIntegerAttribute(ATTR_rowAxisIndex, elem.getRowAxisIndexAsInteger());
			saveDoubleAttribute(ATTR_min, elem.getMinAsDouble());
			saveDoubleAttribute(ATTR_max, elem.getMaxAsDouble());
			super.saveElement(elem);
			return true;
		} else
			return false;
	}
}
