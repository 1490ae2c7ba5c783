/*
 * Maps RendererStates to and from XML; its children are layout overlay maps or node-link diagrams.
 * Loading runs one pass for each entry of childClasses and appends each pass's results to the same
 * list. Saving walks the list and picks the mapper by each child's runtime type. Both the model
 * object and the Rom bean are handled, and each save returns false for any other type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.LayoutOverlayMap;
import com.ralnoro.bireport.models.history.state.NodeLinkDiagram;
import com.ralnoro.bireport.models.history.state.RendererStates;
import com.ralnoro.bireport.models.history.state.RendererStatesContentsInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMap;
import com.ralnoro.bireport.models.rom.history.state.RomNodeLinkDiagram;
import com.ralnoro.bireport.models.rom.history.state.RomRendererStates;
import com.ralnoro.bireport.models.rom.history.state.RomRendererStatesContentsInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLRendererStates extends XMLReportElement {

  public static final String ElementName = "RendererStates";

  /**
   * The array order sets the list order after loading: every XMLLayoutOverlayMap result is
   * appended before any XMLNodeLinkDiagram result. So a list saved as a diagram followed by a map
   * comes back with the map first.
   */
  Class[] childClasses = new Class[] { XMLLayoutOverlayMap.class, XMLNodeLinkDiagram.class };

  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    RendererStates elem = new RendererStates();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    for (Class childClass : childClasses) {
      // Adding a third child type needs an entry in childClasses and a matching instanceof branch
      // in both save methods.
      elem.getRendererStatesContentsInterfaceList().addAll(loadSubElements(childClass, elem, environment));
    }
    return elem;
  }

  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof RendererStates) {
      RendererStates elem = (RendererStates) element;
      super.saveElement(elem, environment);
      List<RendererStatesContentsInterface> children = elem.getRendererStatesContentsInterfaceList();
      for (RendererStatesContentsInterface child : children) {
        // The two checks are separate ifs, not else-if, so a child that is both types is written
        // twice. A child of neither type is skipped without error.
        if (child instanceof LayoutOverlayMap) {
          saveSubElement("LayoutOverlayMap", (LayoutOverlayMap) child, XMLLayoutOverlayMap.class, environment);
        }
        if (child instanceof NodeLinkDiagram) {
          saveSubElement("NodeLinkDiagram", (NodeLinkDiagram) child, XMLNodeLinkDiagram.class, environment);
        }
      }
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomRendererStates) {
      RomRendererStates elem = (RomRendererStates) rombean;
      super.saveElement(elem);
      List<RomRendererStatesContentsInterface> children = elem.getRendererStatesContentsInterfaceList();
      // The same dispatch for Rom children, again by runtime type, with the element names given as
      // literal strings.
      for (RomRendererStatesContentsInterface child : children) {
        if (child instanceof RomLayoutOverlayMap) {
          saveRomSubElement("LayoutOverlayMap", (RomLayoutOverlayMap) child, XMLLayoutOverlayMap.class);
        }
        if (child instanceof RomNodeLinkDiagram) {
          saveRomSubElement("NodeLinkDiagram", (RomNodeLinkDiagram) child, XMLNodeLinkDiagram.class);
        }
      }
      return true;
    }
    return false;
  }

}
