/*
 * Maps Graph elements. Attributes carry scale-to-fit, graph type and subtype, the disabled flag,
 * supplemental visuals (through a delegate) and a "mapData" list of geographic data definition
 * names. GeoViewports and GraphContent are sub-elements, and raw stat-graph XML is carried as the
 * element's own text. Loading builds a Graph, reads the attributes and GraphContent, links the
 * mapData names now or through postponed resolvers, collects text into a new StatGraph, then runs
 * the superclass load and reads GeoViewports last. Saving writes the same pieces for both the
 * model and ROM forms, in slightly different orders.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates.XMLSupplementalVisualsDelegate;
import com.ralnoro.bireport.models.graph.GeoViewports;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.graph.GraphContent;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph;
import com.ralnoro.bireport.models.statgraph.StatGraph;
import com.ralnoro.bireport.models.xml.graph.XMLGeoViewports;
import com.ralnoro.bireport.models.xml.graph.XMLGraphContent;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class XMLGraph extends XMLVisualElementWithResultDefinitions {

	public static final String ElementName = "Graph";
	
	public static final String ATTR_ScaleToFit = "scaleToFit";
	private static final String ATTR_GEODATA = "mapData";
	public static final String ATTR_GRAPH_TYPE = "graphType";
	private static final String ATTR_graphSubType = "graphSubType";
	private static final String ATTR_disabled = "disabled";
	private static final String ATTR_SUPPLEMENTAL_VISUALS = "supplementalVisuals";

	/**
	 * Each instance has its own delegate, which turns a graph's supplemental visuals into the
	 * attribute string and parses that string back.
	 */
	private XMLSupplementalVisualsDelegate supplementalVisualsDelegate = new XMLSupplementalVisualsDelegate();

	public XMLGraph() {
		super();
	}
	
	public XMLGraph(String name) {
		super();
		setName(name);
	}
	
	@Override
	public boolean saveElement(ReportElement report,
							   XMLParseEnvironment environment) throws IOException {
		if (report instanceof Graph) {
			// Self-closing is turned off because sub-elements and stat-graph text may follow the
			// attributes.
			setElementSelfCloseNeeded(false);
			Graph graph = (Graph) report;
			// The indent level is captured here and restored at the end, together with clearing
			// doNotIndent, so settings changed while writing children and raw text do not carry
			// over to elements written afterwards.
			int currentIndent = getIndentLevel();

			saveAttribute(ATTR_ScaleToFit, graph.getScaleToFit(), null);
			saveAttribute(ATTR_GRAPH_TYPE, graph.getGraphType());
			saveAttribute(ATTR_graphSubType, graph.getGraphSubType());
			saveAttribute(ATTR_SUPPLEMENTAL_VISUALS, supplementalVisualsDelegate.saveVisualElements(graph, environment), "");
			saveBooleanAttribute(ATTR_disabled, graph.isDisabledAsBoolean());
			// Both the linked geomap objects and the stored names are handed to makeNameList to
			// build the mapData list.
			String nameList = makeNameList(graph.getGeomapDataObjectList(), graph.getGeomapDataNameList());
			saveAttribute(ATTR_GEODATA, nameList, "");

			super.saveElement(graph, environment);

			saveSubElement(graph.getGeoViewports(), XMLGeoViewports.class, environment);

			saveSubElement(graph.getGraphContent(), XMLGraphContent.class, environment);

			// Stat-graph XML is written through saveValueNoNormalize and followed by a newline,
			// but only when it is non-empty.
			if(graph.isStatGraph()){
				final String contents = graph.getStatGraph().getStatGraphXML();
				if(Utils.isNotEmpty(contents)){
					saveValueNoNormalize(contents);
					insertNewLine();
				}
			}
			
			setIndentLevel(currentIndent);
			setDoNotIndent(false);
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomGraph) {
			RomGraph romGraph = (RomGraph) rombean;
			saveAttribute(ATTR_ScaleToFit, romGraph.getScaleToFit(), null);
			saveAttribute(ATTR_GRAPH_TYPE, romGraph.getGraphType());
			saveAttribute(ATTR_graphSubType, romGraph.getGraphSubType(), null);
			saveAttribute(ATTR_SUPPLEMENTAL_VISUALS, supplementalVisualsDelegate.saveVisualElements(romGraph), "");
			saveBooleanAttribute(ATTR_disabled, romGraph.isDisabledAsBoolean());
			// In the ROM path mapData is written after the superclass content, unlike the model
			// path.
			super.saveElement(romGraph);
			String nameList = makeNameList(romGraph.getGeomapDataObjectList(), romGraph.getGeomapDataNameList());
			saveAttribute(ATTR_GEODATA, nameList, "");
			
			saveRomSubElement(romGraph.getGeoViewports(), XMLGeoViewports.class);

			saveSubElement(romGraph.getGraphContent(), XMLGraphContent.class);

			// The ROM stat-graph XML is written whenever a stat graph exists, with no empty check
			// and no trailing newline.
			final CoreStatGraph statGraph = romGraph.getStatGraph();
			if(statGraph != null){
				saveValueNoNormalize(statGraph.getStatGraphXml());
			}

			return true;
		}
		return false;
	}

	@Override
	public ReportElement loadElement(final ReportElement parent,
									 final XMLParseEnvironment environment) throws IOException {
		final Graph graph = new Graph();
		// Delegates to the four-argument overload so that a freshly created Graph and a Graph
		// passed in by a caller go through the same loading code.
		loadElement(graph, parent, environment);
		return graph;
	}

	@Override
	public void loadElement(final ReportElement element,
							final ReportElement parent,
							final XMLParseEnvironment environment) throws IOException {
		final Graph graph;
		if (element instanceof Graph) {
			graph = (Graph) element;
			// Lenient mode from the environment is passed to the type and subtype setters.
			graph.setGraphType(loadAttribute(ATTR_GRAPH_TYPE), environment.getLenientMode());
			graph.setGraphSubType(loadAttribute(ATTR_graphSubType), environment.getLenientMode());

			// GraphContent is loaded before the superclass content, while GeoViewports is loaded
			// only after it.
			graph.setGraphContent((GraphContent) loadSubElement(XMLGraphContent.class, graph, environment));

			graph.setDisabled(loadBooleanAttribute(ATTR_disabled));

			String geoDataName = loadAttribute(ATTR_GEODATA, null);
			// Unlike the data loop in XMLDataViewElement, no postponed flag is used here. For
			// names X and Y with only Y registered, Y is added now and X is appended when its
			// resolver runs, so the list order becomes Y, X.
			if(geoDataName != null){
				List<String> geoDataNames = Utils.split(geoDataName);
				// The split result replaces the graph's name list rather than adding to it.
				graph.setGeomapDataNameList(geoDataNames);
				for(String geoName: geoDataNames){
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(geoName);
					if(unique != null){
						graph.getGeomapDataObjectList().add((DataDefinition) unique);
					} else {
						environment.getReferenceResolvers().add(new PostponedNameResolver(graph, geoName){
							@Override
							public void resolve(Map<String, ReportElement> names) {
								DataDefinition dd = (DataDefinition) names.get(getReference());
								if(dd != null) {
									((Graph) getReferringElement()).getGeomapDataObjectList().add(dd);
								}
							}
						});

					}
				}
			}

			String rdString = loadAttribute(ATTR_SUPPLEMENTAL_VISUALS, null);
			supplementalVisualsDelegate.loadElement(graph, rdString, environment);

			graph.setParent(parent);

			// A new StatGraph is created on every load, even when there is no text; in that case
			// its XML becomes the empty string.
			StatGraph sg = new StatGraph();
			graph.setStatGraph(sg);
			sg.setParent(graph);
			
			Node contentNode = this.getDomElement().getFirstChild();
			StringBuilder fullContent = new StringBuilder();
			while(contentNode != null) {
				// Only direct text and CDATA section children are joined; nested element text is
				// not included. Whitespace between child elements is part of the result, hence the
				// trim.
				if(contentNode.getNodeType() == Node.TEXT_NODE || contentNode.getNodeType() == Node.CDATA_SECTION_NODE){
					String textContent = contentNode.getTextContent();
					fullContent.append(textContent);					
				}
				contentNode = contentNode.getNextSibling();
			}

			// The trim drops the whitespace that surrounds child elements in indented output.
			String fullContentStr = fullContent.toString().trim();
			sg.setStatGraphXML(fullContentStr);

			super.loadElement(graph, parent, environment);

			graph.setGeoViewports((GeoViewports) loadSubElement(XMLGeoViewports.class, graph, environment));
		}
	}
}
