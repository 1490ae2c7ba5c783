/*
 * Converts an overlay-map viewport to and from four double attributes: top, bottom, left and
 * right. loadElement reads each edge into a new LayoutOverlayMapViewport, attaches it to its
 * parent and runs the base loader. The two saveElement overloads write the four edges from a model
 * object or its Rom counterpart and call the base saver.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.LayoutOverlayMapViewport;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMapViewport;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * The LayoutOverlayMapViewport information class.
 */
public class XMLLayoutOverlayMapViewport extends XMLReportElement {
	/**
	 * The LayoutOverlayMapViewport tag of the XML file
	 */
	public static final String ElementName = "LayoutOverlayMapViewport";

	/**
	 * Edge attribute names used by both load and save.
	 */
	private static final String ATTR_top = "top";
	private static final String ATTR_bottom = "bottom";
	private static final String ATTR_left = "left";
	private static final String ATTR_right = "right";
	/**
	 * Default constructor
	 */
	public XMLLayoutOverlayMapViewport() {
	}
	/**
	 * Loads a LayoutOverlayMapViewport object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		LayoutOverlayMapViewport elem = new LayoutOverlayMapViewport();

		// Each edge is read on its own through the double loader; nothing here checks how top
		// relates to bottom or left to right.
		elem.setTop(loadDoubleAttribute(ATTR_top));
		elem.setBottom(loadDoubleAttribute(ATTR_bottom));
		elem.setLeft(loadDoubleAttribute(ATTR_left));
		elem.setRight(loadDoubleAttribute(ATTR_right));
		// The parent is set before the base loader so the element is attached when the base code
		// runs.
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * Saves a LayoutOverlayMapViewport object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof LayoutOverlayMapViewport) {
			LayoutOverlayMapViewport elem = (LayoutOverlayMapViewport)element;
			// In this overload the base saver runs before the four edges are written, whereas the
			// Rom overload below writes the edges first.
			super.saveElement(elem, environment);
			saveDoubleAttribute(ATTR_top, elem.getTopAsDouble());
			saveDoubleAttribute(ATTR_bottom, elem.getBottomAsDouble());
			saveDoubleAttribute(ATTR_left, elem.getLeftAsDouble());
			saveDoubleAttribute(ATTR_right, elem.getRightAsDouble());
			return true;
		} else
			return false;
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Returns false and writes nothing unless the bean is a RomLayoutOverlayMapViewport.
		if (rombean instanceof RomLayoutOverlayMapViewport) {
			RomLayoutOverlayMapViewport elem = (RomLayoutOverlayMapViewport)rombean;
			saveDoubleAttribute(ATTR_top, elem.getTopAsDouble());
			saveDoubleAttribute(ATTR_bottom, elem.getBottomAsDouble());
			saveDoubleAttribute(ATTR_left, elem.getLeftAsDouble());
			saveDoubleAttribute(ATTR_right, elem.getRightAsDouble());
			super.saveElement(elem);
			return true;
		} else
			return false;
	}

}
