/*
 * Converts a graph state between XML and the model: an element attribute names the graph, and
 * Viewports, RendererStates and DiscreteSorts children follow the inherited visual-state content.
 * Loading links the named graph either straight from the names already registered in the parse
 * environment or through a resolver queued there. The model save path writes the three children
 * before the inherited content, while the ROM save path writes them after it; both return false
 * for any other element type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.history.state.DiscreteSorts;
import com.ralnoro.bireport.models.history.state.GraphState;
import com.ralnoro.bireport.models.history.state.RendererStates;
import com.ralnoro.bireport.models.history.state.Viewports;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomGraphState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * Load and save object for GraphState object.
 */
public class XMLGraphState extends XMLVisualElementState {

	public static final String ElementName = "GraphState";

	/**
	 * Name of the graph this state refers to, kept as text and also resolved to the Graph object.
	 */
	private static final String ATTR_element = "element";

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		GraphState elem = new GraphState();
		elem.setElement(loadAttribute(ATTR_element));
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		
		elem.setViewports((Viewports) loadSubElement(XMLViewports.class, elem, environment));
		elem.setRendererStates((RendererStates) loadSubElement(XMLRendererStates.class, elem, environment));
		// Children are read in a fixed sequence, viewports, renderer states, then discrete sorts,
		// each with this state passed as parent.
		elem.setDiscreteSorts((DiscreteSorts) loadSubElement(XMLDiscreteSorts.class, elem, environment));
		
		String elementName = elem.getElement();
		if (Utils.isNotEmpty(elementName)) {
			// An element registered under this name is cast to Graph, so an element of another
			// kind there throws ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elementName);
			if (unique != null) {
				elem.setElementObject((Graph) unique);
			} else {
				// For a name not registered yet, the queued resolver looks it up in the map given
				// to resolve and sets the graph only when present; otherwise the link stays empty
				// while the name text is kept.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elementName) {
					public void resolve(Map<String, ReportElement> names) {
						Graph elementObj = (Graph) names.get(getReference());
						if (elementObj != null)
							((GraphState) getReferringElement()).setElementObject(elementObj);
					}
				});
			}
		}
		
		return elem;
	}

	/**
	 * Saves element.
	 * @param element Element.
	 * @param environment Parse environment.
	 * @return If saved.
	 * @throws IOException If happens.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof GraphState) {
			GraphState elem = (GraphState) element;
			saveAttribute(ATTR_element, elem.getElement());
			
			saveSubElement(elem.getViewports(), XMLViewports.class, environment);
			saveSubElement(elem.getRendererStates(), XMLRendererStates.class, environment);
			saveSubElement(elem.getDiscreteSorts(), XMLDiscreteSorts.class, environment);

			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomGraphState) {
			RomGraphState elem = (RomGraphState) rombean;
			saveAttribute(ATTR_element, elem.getElement());
			
			super.saveElement(elem);
			
			saveSubElement(elem.getViewports(), XMLViewports.class);
			saveSubElement(elem.getRendererStates(), XMLRendererStates.class);
			saveSubElement(elem.getDiscreteSorts(), XMLDiscreteSorts.class);
			return true;
		}	
		else
			return false;
	}
}
