/*
 * Loads and saves the VisualElements container that holds a report's visual children. Loading
 * walks the DOM children in document order and compares each element's tag with the tag of every
 * class in parserClasses. Each match is loaded with that parser into a temporary list, which is
 * appended to the container at the end. Saving looks up a parser for each child by its runtime
 * class, using one lookup for VisualElement and another for RomVisualElement, and writes the child
 * under that parser's tag.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.RomVisualElements;
import com.ralnoro.bireport.models.xml.crosstab.XMLCrosstab;
import com.ralnoro.bireport.models.xml.graph.XMLKPI;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLPrompt;
import com.ralnoro.bireport.models.xml.statgraph.XMLStatGraph;
import com.ralnoro.bireport.models.xml.storedprocess.XMLSASProcessContainer;
import com.ralnoro.bireport.models.xml.table.XMLTable;
import com.ralnoro.bireport.models.xml.text.XMLText;
import com.ralnoro.bireport.models.xml.web.XMLWebContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class XMLVisualElements extends XMLReportElement {
	
	/** The Constant ElementName. */
	public static final String ElementName = "VisualElements";
	
	/** The parser classes. */
	private Class[] parserClasses = new Class[] {
		XMLImage.class, XMLKPI.class, XMLText.class, XMLTable.class, XMLCrosstab.class, 
		XMLGraph.class, XMLStatGraph.class, XMLVisualPromptContainer.class, 
		XMLVisualContainer.class, XMLCompositeContainer.class, XMLSASProcessContainer.class, XMLWebContent.class, XMLPrompt.class
	};
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public ReportElement loadElement(ReportElement parent,
		XMLParseEnvironment environment) throws IOException {
		// The container gets its parent before any children load, and each child is then loaded
		// with this container as its parent.
		VisualElements elem = new VisualElements();
		elem.setParent(parent);
		// Children are collected here and added to the container's list in a single step once
		// every DOM node has been visited.
		ArrayList loadedElements = new ArrayList();
		Node node = getDomElement().getFirstChild();
		while (node != null) {
			int type = node.getNodeType();
			// Text, comment and other non-element nodes are skipped.
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				// The loop does not stop at the first match, so two parser classes with the same
				// tag would both load the node. Tags that match no parser are ignored.
				for (Class parser : parserClasses) {
					String tag = XMLParse.getTag(parser);
					if (name.equals(tag)) {		
						loadedElements.add(loadSubElement(tag, node, parser, elem, environment));
					}
				}					
			} 
			node = node.getNextSibling();
		}
		// Loaded children keep their document order in the container's list.
		elem.getVisualElementList().addAll(loadedElements);
		return elem;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if (element instanceof VisualElements) {
			VisualElements elem = (VisualElements) element;
			super.saveElement(elem, environment);			
			List<VisualElement> visualsList = elem.getVisualElementList();
			// A null list writes no children, but the method still returns true.
			if (visualsList != null) {
				for (VisualElement ve : visualsList) {
					// Children whose runtime class has no registered parser are skipped without
					// error.
					Class parserClass = XMLParse.getParserForElement(ve.getClass());
					if (parserClass != null) {
						saveSubElement(XMLParse.getTag(parserClass), ve, parserClass, environment);
					}
				}
			}
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomVisualElements) {
			RomVisualElements elem = (RomVisualElements) rombean;
			super.saveElement(elem);			
			List<RomVisualElement> visualsList = elem.getVisualElementList();
			if (visualsList != null) {
				for (RomVisualElement ve : visualsList) {
					// ROM children are matched through the ROM-bean lookup rather than by model
					// class.
					Class parserClass = XMLParse.getParserForRomBean(ve.getClass());
					if (parserClass != null) {
						saveRomSubElement(XMLParse.getTag(parserClass), ve, parserClass);
					}
				}
			}
			return true;
		}
		return false;
	}
	
}
