/*
 * Converts a Viewports container to and from XML. The container holds a mixed list of four
 * viewport kinds. Loading walks the container's direct DOM children and picks the loader class
 * from each child's tag name. Saving picks the same tag name and loader class from each list
 * entry's runtime type. Tags outside the four known names are skipped on load, and entries of
 * other types are skipped on save. On both paths the list order matches the document order.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.GraphStateViewportsInterface;
import com.ralnoro.bireport.models.history.state.LayoutDataMatrixViewport;
import com.ralnoro.bireport.models.history.state.LayoutLatticeViewport;
import com.ralnoro.bireport.models.history.state.LayoutOverlayMapViewport;
import com.ralnoro.bireport.models.history.state.LayoutOverlayViewport;
import com.ralnoro.bireport.models.history.state.Viewports;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomGraphStateViewportsInterface;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutDataMatrixViewport;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutLatticeViewport;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMapViewport;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayViewport;
import com.ralnoro.bireport.models.rom.history.state.RomViewports;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLViewports extends XMLReportElement
{

	public static final String ElementName = "Viewports";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {
		// Children are added to the list owned by this element; no new list is created or set.
		Viewports elem = new Viewports();

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		List<GraphStateViewportsInterface> varList = elem.getGraphStateViewportsInterfaceList();
		// Only direct children of this element's DOM node are visited, in document order; deeper
		// descendants are left to the sub-element loaders.
		for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {
			int type = node.getNodeType();
			// Text, comment and other non-element nodes are passed over.
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();

				// Names are compared exactly and case-sensitively. The four checks test distinct
				// strings, so each node matches at most one, and an unknown tag adds nothing.
				if (name.equals("LayoutDataMatrixViewport")) {

					// The tag and node are passed explicitly, so each child is loaded from the
					// very node being visited rather than looked up again by name.
					varList.add( (GraphStateViewportsInterface) loadSubElement("LayoutDataMatrixViewport", node, XMLLayoutDataMatrixViewport.class, elem, environment));

				}
				if (name.equals("LayoutOverlayViewport")) {

					varList.add( (GraphStateViewportsInterface) loadSubElement("LayoutOverlayViewport", node, XMLLayoutOverlayViewport.class, elem, environment));

				}
				if (name.equals("LayoutLatticeViewport")) {

					varList.add( (GraphStateViewportsInterface) loadSubElement("LayoutLatticeViewport", node, XMLLayoutLatticeViewport.class, elem, environment));

				}
				if (name.equals("LayoutOverlayMapViewport")) {

					varList.add( (GraphStateViewportsInterface) loadSubElement("LayoutOverlayMapViewport", node, XMLLayoutOverlayMapViewport.class, elem, environment));

				}
			}
		}

		return elem;
	}



	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {		
		if (element instanceof Viewports ) {
			Viewports elem = (Viewports)element;
			// On this path the base content is written before the viewport children.
			super.saveElement(elem, environment);
			List<GraphStateViewportsInterface> variableList = elem.getGraphStateViewportsInterfaceList();
			// A null list produces only the base content and no viewport elements.
			if (variableList != null) {
				// Each entry is written under the tag that matches its class, for example a
				// LayoutLatticeViewport entry becomes a LayoutLatticeViewport element. An entry
				// matching none of the four checks is left out of the output.
				for (GraphStateViewportsInterface var:variableList) {
					if (var instanceof LayoutDataMatrixViewport)
						saveSubElement("LayoutDataMatrixViewport", (LayoutDataMatrixViewport) var, XMLLayoutDataMatrixViewport.class, environment);
					if (var instanceof LayoutOverlayViewport)
						saveSubElement("LayoutOverlayViewport", (LayoutOverlayViewport) var, XMLLayoutOverlayViewport.class, environment);
					if (var instanceof LayoutLatticeViewport)
						saveSubElement("LayoutLatticeViewport", (LayoutLatticeViewport) var, XMLLayoutLatticeViewport.class, environment);
					if (var instanceof LayoutOverlayMapViewport)
						saveSubElement("LayoutOverlayMapViewport", (LayoutOverlayMapViewport) var, XMLLayoutOverlayMapViewport.class, environment);
				}
			}
			

			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {		
		if (rombean instanceof RomViewports ) {
			RomViewports elem = (RomViewports)rombean;
			// The Rom path also writes the base content first, then the viewport children.
			super.saveElement(elem);
			List<RomGraphStateViewportsInterface> variableList = elem.getGraphStateViewportsInterfaceList();
			if (variableList != null) {
				for (RomGraphStateViewportsInterface var:variableList) {
					if (var instanceof RomLayoutDataMatrixViewport)
						saveRomSubElement("LayoutDataMatrixViewport", (RomLayoutDataMatrixViewport) var, XMLLayoutDataMatrixViewport.class);
					if (var instanceof RomLayoutOverlayViewport)
						saveRomSubElement("LayoutOverlayViewport", (RomLayoutOverlayViewport) var, XMLLayoutOverlayViewport.class);
					if (var instanceof RomLayoutLatticeViewport)
						saveRomSubElement("LayoutLatticeViewport", (RomLayoutLatticeViewport) var, XMLLayoutLatticeViewport.class);
					if (var instanceof RomLayoutOverlayMapViewport)
						saveRomSubElement("LayoutOverlayMapViewport", (RomLayoutOverlayMapViewport) var, XMLLayoutOverlayMapViewport.class);
				}
			}
			return true;
		}
		return false;
	}


}
