/*
 * Maps a StatGraph element whose body is a block of graph markup. The base visual-element handling
 * covers its attributes, and the graph text travels as the element's text value. Saving writes the
 * base content first and the graph text after it; loading reads the base content and then the text
 * under the first child node.
 */
package com.ralnoro.bireport.models.xml.statgraph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph;
import com.ralnoro.bireport.models.statgraph.StatGraph;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLVisualElement;

import java.io.IOException;

import org.w3c.dom.Node;

/**
 * Parser/Serializer class for the StatGraph element.
 */
public class XMLStatGraph extends XMLVisualElement{
	/**
	 * Name of the XML element.
	 */
	public static final String ElementName = "StatGraph";

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		if (report instanceof StatGraph) {
			StatGraph statGraphElement = (StatGraph) report;
			super.saveElement(statGraphElement, environment);
			saveValueNoNormalize(statGraphElement.getStatGraphXML());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof CoreStatGraph) {
			CoreStatGraph romStatGraph = (CoreStatGraph)rombean;
			super.saveElement(romStatGraph);
			saveValue(romStatGraph.getStatGraphXml());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		StatGraph statGraph = new StatGraph();
		statGraph.setParent(parent);
		super.loadElement(statGraph, parent, environment);

		// Only the first child node is read, and getTextContent gives that node's text together
		// with all its descendants' text, so for <StatGraph>abc</StatGraph> the value is abc. With
		// no child at all, the graph XML is left unset.
		Node contentNode = this.getDomElement().getFirstChild();
		if (contentNode != null) {
			statGraph.setStatGraphXML(contentNode.getTextContent());
		}

		return statGraph;
	}
}
