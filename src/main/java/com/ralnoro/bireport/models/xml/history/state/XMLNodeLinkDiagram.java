package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.NodeLinkDiagram;
import com.ralnoro.bireport.models.history.state.Properties;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomNodeLinkDiagram;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * The NodeLinkDiagram information class.
 */
public class XMLNodeLinkDiagram extends XMLReportElement {
	/**
	 * The NodeLinkDiagram tag of the XML file
	 */
	public static final String ElementName = "NodeLinkDiagram";

	/**
	 * constructor
	 */
	public XMLNodeLinkDiagram() {
	}
	/**
	 * Loads a NodeLinkDiagram object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		NodeLinkDiagram elem = new NodeLinkDiagram();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The optional properties child is loaded after the inherited content, mirroring the save
		// order.
		elem.setProperties((Properties)loadSubElement(XMLProperties.class, elem, environment));
		return elem;
	}

	/**
	 * Saves a NodeLinkDiagram object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof NodeLinkDiagram) {
			NodeLinkDiagram elem = (NodeLinkDiagram)element;
			super.saveElement(elem, environment);
			// Properties are written after inherited content so the loader meets them in the
			// expected position.
			saveSubElement(elem.getProperties(), XMLProperties.class, environment);
			return true;
		} else
			return false;
	}

	/**
	 * Same output as the model overload, built from the report-object bean instead.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomNodeLinkDiagram) {
			RomNodeLinkDiagram elem = (RomNodeLinkDiagram)rombean;
			super.saveElement(elem);
			saveSubElement(elem.getProperties(), XMLProperties.class);
			return true;
		} else
			return false;
	}
}
