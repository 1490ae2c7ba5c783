/*
 * Converts an overlay viewport to and from XML attributes: a dimension and a min/max pair.
 * loadElement reads them into a new LayoutOverlayViewport, attaches it to its parent and runs the
 * base loader. Each saveElement overload handles only its own type (model or Rom), writes the
 * three attributes and then calls the base saver.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.LayoutOverlayViewport;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayViewport;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * The LayoutOverlayViewport information class.
 */
public class XMLLayoutOverlayViewport extends XMLReportElement {
	/**
	 * The LayoutOverlayViewport tag of the XML file
	 */
	public static final String ElementName = "LayoutOverlayViewport";

	/**
	 * Attribute names shared by load and save so a written value reads back under the same name.
	 */
	private static final String ATTR_dimension = "dimension";
	private static final String ATTR_min = "min";
	private static final String ATTR_max = "max";

	/**
	 * Default constructor
	 */
	public XMLLayoutOverlayViewport() {
	}

	/**
	 * Loads a LayoutOverlayViewport object.
	 * 
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		LayoutOverlayViewport elem = new LayoutOverlayViewport();

		// The dimension text goes to the setter along with the environment's lenient-mode flag.
		elem.setDimension(loadAttribute(ATTR_dimension), environment
				.getLenientMode());
		// min and max use the double loader; the save paths write them back through the AsDouble
		// getters and the double saver.
		elem.setMin(loadDoubleAttribute(ATTR_min));
		elem.setMax(loadDoubleAttribute(ATTR_max));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * Saves a LayoutOverlayViewport object.
	 * 
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		// Returns false and writes nothing for any other element type.
		if (element instanceof LayoutOverlayViewport) {
			LayoutOverlayViewport elem = (LayoutOverlayViewport) element;
			saveAttribute(ATTR_dimension, elem.getDimension());
			saveDoubleAttribute(ATTR_min, elem.getMinAsDouble());
			saveDoubleAttribute(ATTR_max, elem.getMaxAsDouble());
			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The Rom version writes the same attributes and calls the base saver without an
		// environment.
		if (rombean instanceof RomLayoutOverlayViewport) {
			RomLayoutOverlayViewport elem = (RomLayoutOverlayViewport) rombean;
			saveAttribute(ATTR_dimension, elem.getDimension());
			saveDoubleAttribute(ATTR_min, elem.getMinAsDouble());
			saveDoubleAttribute(ATTR_max, elem.getMaxAsDouble());
			super.saveElement(elem);
			return true;
		} else
			return false;
	}
}
