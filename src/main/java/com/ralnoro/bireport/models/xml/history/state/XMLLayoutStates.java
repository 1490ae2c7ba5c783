/*
 * Reads and writes an ordered list of layout states, each being a stack, slide or relative layout
 * state. loadElement runs the base loader and then walks the direct child elements of its DOM
 * node. It hands each recognised tag to the matching XML handler class and appends the result to
 * the list of the new LayoutStates. The save overloads walk that list in order and pick the tag
 * and handler for each item from its runtime type, for either model or Rom objects.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.LayoutStateInterface;
import com.ralnoro.bireport.models.history.state.LayoutStates;
import com.ralnoro.bireport.models.history.state.RelativeLayoutState;
import com.ralnoro.bireport.models.history.state.SlideLayoutState;
import com.ralnoro.bireport.models.history.state.StackLayoutState;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutStateInterface;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutStates;
import com.ralnoro.bireport.models.rom.history.state.RomRelativeLayoutState;
import com.ralnoro.bireport.models.rom.history.state.RomSlideLayoutState;
import com.ralnoro.bireport.models.rom.history.state.RomStackLayoutState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

/**
 * The LayoutStates information class.
 */
public class XMLLayoutStates extends XMLReportElement {
	/**
	 * The LayoutStates tag of the XML file
	 */
	public static final String ElementName = "LayoutStates";

	/**
	 * Default constructor
	 */
	public XMLLayoutStates() {
	}
	/**
	 * Loads a LayoutStates object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// The new element and its list are created fresh for every call, so repeated loads do not
		// share state.
		LayoutStates elem = new LayoutStates();

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Children are appended to the list returned by getLayoutStateInterfaceList, and no setter
		// is called afterwards.
		List<LayoutStateInterface> varList = elem.getLayoutStateInterfaceList();

		// Walks only the direct children, in document order; the type check skips text, comment
		// and other non-element nodes.
		for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {
			int type = node.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				// Tags are matched by exact, case-sensitive name, and an unknown tag is ignored.
				// Example: children StackLayoutState, a whitespace text node, Foo and
				// RelativeLayoutState give a list of two states, stack then relative.
				if (name.equals("StackLayoutState"))
					varList.add((LayoutStateInterface)loadSubElement("StackLayoutState", node, XMLStackLayoutState.class, elem, environment));
				if (name.equals("SlideLayoutState"))
					varList.add((LayoutStateInterface)loadSubElement("SlideLayoutState", node, XMLSlideLayoutState.class, elem, environment));
				if (name.equals("RelativeLayoutState"))
					varList.add((LayoutStateInterface)loadSubElement("RelativeLayoutState", node, XMLRelativeLayoutState.class, elem, environment));
			}
		}
		// The returned list keeps the document order of the recognised children.
		return elem;
	}

	/**
	 * Saves a LayoutStates object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof LayoutStates) {
			LayoutStates elem = (LayoutStates)element;
			// The base saver writes first; child elements follow in list order, so loading them
			// again restores the same sequence.
			super.saveElement(elem, environment);
			List<LayoutStateInterface> variableList = elem.getLayoutStateInterfaceList();
			// A null list writes no children but the method still returns true. A null entry, or
			// an entry of any other type, fails all three instanceof checks and is skipped.
			if (variableList != null)
				for (LayoutStateInterface var : variableList) {
					if (var instanceof StackLayoutState)
						saveSubElement("StackLayoutState", (StackLayoutState)var, XMLStackLayoutState.class, environment);
					if (var instanceof SlideLayoutState)
						saveSubElement("SlideLayoutState", (SlideLayoutState)var, XMLSlideLayoutState.class, environment);
					if (var instanceof RelativeLayoutState)
						saveSubElement("RelativeLayoutState", (RelativeLayoutState)var, XMLRelativeLayoutState.class, environment);
				}
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Mirrors the model path through saveRomSubElement and the Rom state classes, using the
		// same XML handler classes and tag names, so both paths produce the same element
		// structure.
		if (rombean instanceof RomLayoutStates) {
			RomLayoutStates elem = (RomLayoutStates)rombean;
			super.saveElement(elem);
			List<RomLayoutStateInterface> variableList = elem.getLayoutStateInterfaceList();
			if (variableList != null)
				for (RomLayoutStateInterface var : variableList) {
					if (var instanceof RomStackLayoutState)
						saveRomSubElement("StackLayoutState", (RomStackLayoutState)var, XMLStackLayoutState.class);
					if (var instanceof RomSlideLayoutState)
						saveRomSubElement("SlideLayoutState", (RomSlideLayoutState)var, XMLSlideLayoutState.class);
					if (var instanceof RomRelativeLayoutState)
						saveRomSubElement("RelativeLayoutState", (RomRelativeLayoutState)var, XMLRelativeLayoutState.class);
				}
			return true;
		} else
			return false;
	}
}
