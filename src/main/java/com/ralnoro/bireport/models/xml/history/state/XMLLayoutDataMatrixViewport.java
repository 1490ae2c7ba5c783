/*
 * Converts a layout data-matrix viewport to and from XML attributes: a dimension, a tuple and a
 * min/max pair. loadElement builds a new LayoutDataMatrixViewport from these attributes, attaches
 * it to its parent and hands it to the base loader. The two saveElement overloads write the same
 * four attributes, from a model object or its Rom counterpart, and then call the base saver.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.LayoutDataMatrixViewport;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutDataMatrixViewport;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * The XMLLayoutDataMatrixViewport information class.
 */
public class XMLLayoutDataMatrixViewport extends XMLReportElement {
	/**
	 * The LayoutDataMatrixViewport tag of the XML file
	 */
	public static final String ElementName = "LayoutDataMatrixViewport";

	/**
	 * Load and save use these names symmetrically, so renaming one stops files written under the
	 * old name from being read back.
	 */
	private static final String ATTR_dimension = "dimension";
	private static final String ATTR_tuple = "tuple";
	private static final String ATTR_min = "min";
	private static final String ATTR_max = "max";
	/**
	 * Default constructor
	 */
	public XMLLayoutDataMatrixViewport() {
	}
	/**
	 * Loads a LayoutDataMatrixViewport object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		LayoutDataMatrixViewport elem = new LayoutDataMatrixViewport();

		// The dimension setter takes the environment's lenient-mode flag as its second argument,
		// and the raw attribute text is passed unchanged.
		elem.setDimension(loadAttribute(ATTR_dimension), environment.getLenientMode());
		elem.setTuple(loadAttribute(ATTR_tuple));
		// min and max are read through the double-attribute loader and written back through the
		// matching double saver, using the AsDouble getters.
		elem.setMin(loadDoubleAttribute(ATTR_min));
		elem.setMax(loadDoubleAttribute(ATTR_max));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * Saves a LayoutDataMatrixViewport object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false and writes nothing for any element that is not a LayoutDataMatrixViewport.
		if (element instanceof LayoutDataMatrixViewport) {
			LayoutDataMatrixViewport elem = (LayoutDataMatrixViewport)element;
			saveAttribute(ATTR_dimension, elem.getDimension());
			saveAttribute(ATTR_tuple, elem.getTuple());
			saveDoubleAttribute(ATTR_min, elem.getMinAsDouble());
			saveDoubleAttribute(ATTR_max, elem.getMaxAsDouble());
			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The Rom variant writes the same attributes in the same order, and its base saver takes
		// no environment.
		if (rombean instanceof RomLayoutDataMatrixViewport) {
			RomLayoutDataMatrixViewport elem = (RomLayoutDataMatrixViewport)rombean;
			saveAttribute(ATTR_dimension, elem.getDimension());
			saveAttribute(ATTR_tuple, elem.getTuple());
			saveDoubleAttribute(ATTR_min, elem.getMinAsDouble());
			saveDoubleAttribute(ATTR_max, elem.getMaxAsDouble());
			super.saveElement(elem);
			return true;
		} else
			return false;
	}

}
