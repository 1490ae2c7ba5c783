package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.LayoutOverlayMap;
import com.ralnoro.bireport.models.history.state.Properties;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMap;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * The LayoutOverlayMap information class.
 */
public class XMLLayoutOverlayMap extends XMLReportElement {
	/**
	 * The LayoutOverlayMap tag of the XML file
	 */
	public static final String ElementName = "LayoutOverlayMap";

	/**
	 * Default constructor
	 */
	public XMLLayoutOverlayMap() {
	}
	/**
	 * Loads a LayoutOverlayMap object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		LayoutOverlayMap elem = new LayoutOverlayMap();

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Properties are read as a child element after the inherited content, and saving writes
		// them in that same order.
		elem.setProperties((Properties)loadSubElement(XMLProperties.class, elem, environment));
		
		return elem;
	}

	/**
	 * Saves a LayoutOverlayMap object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof LayoutOverlayMap) {
			LayoutOverlayMap elem = (LayoutOverlayMap)element;

			// Inherited content goes out before the properties child so a reload finds it in the
			// same place.
			super.saveElement(elem, environment);
			saveSubElement(elem.getProperties(), XMLProperties.class, environment);

			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomLayoutOverlayMap) {
			RomLayoutOverlayMap elem = (RomLayoutOverlayMap)rombean;
			super.saveElement(elem);
			// The report-object branch follows the same order as the model branch.
			saveSubElement(elem.getProperties(), XMLProperties.class);
			return true;
		} else
			return false;
	}
}
