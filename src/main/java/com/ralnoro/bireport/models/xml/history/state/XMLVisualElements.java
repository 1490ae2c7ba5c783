/*
 * Converts the visual-element state container between its XML form and both in-memory models, the
 * editable VisualElements and the ROM RomVisualElements. Loading walks the direct children of the
 * bound DOM element and hands each recognized tag (table, crosstab, graph, KPI, image, prompt or
 * web content) to its own state handler, appending the results to the container's state list in
 * document order. Each save first lets the base class write the shared content, then writes one
 * sub-element per listed state, choosing the tag and handler from the state's runtime type. Both
 * save paths use the same tag names and handler classes, so either model produces the same element
 * layout.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.CrosstabState;
import com.ralnoro.bireport.models.history.state.GraphState;
import com.ralnoro.bireport.models.history.state.ImageState;
import com.ralnoro.bireport.models.history.state.KPIState;
import com.ralnoro.bireport.models.history.state.PromptState;
import com.ralnoro.bireport.models.history.state.TableState;
import com.ralnoro.bireport.models.history.state.VisualElementStateInterface;
import com.ralnoro.bireport.models.history.state.VisualElements;
import com.ralnoro.bireport.models.history.state.WebContentState;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomCrosstabState;
import com.ralnoro.bireport.models.rom.history.state.RomGraphState;
import com.ralnoro.bireport.models.rom.history.state.RomImageState;
import com.ralnoro.bireport.models.rom.history.state.RomKPIState;
import com.ralnoro.bireport.models.rom.history.state.RomPromptState;
import com.ralnoro.bireport.models.rom.history.state.RomTableState;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElements;
import com.ralnoro.bireport.models.rom.history.state.RomWebContentState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

/**
 * This class is used to load and save the XML representation of the visual elements
 */
public class XMLVisualElements extends XMLReportElement {

    /** The name of this element. */
    public static final String ElementName = "VisualElements"; //$NON-NLS-1$

    /**
     * Builds a new VisualElements, links it to the parent, lets the base class read the shared
     * content, then fills its state list from the child tags and returns the filled container.
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        VisualElements elem = new VisualElements();
        elem.setParent(parent);
        // The parent link is set before base loading and before any child is read, so every state
        // is loaded under a container that is already attached.
        super.loadElement(elem, parent, environment);
        // States are added to this list in the order their tags appear in the document.
        List<VisualElementStateInterface> stateList = elem.getVisualElementStateInterfaceList();
        // Only direct children of this handler's DOM element are visited; anything nested deeper
        // is left to the per-state handlers.
        Node node = getDomElement().getFirstChild();

        while (node != null) {
            int type = node.getNodeType();
            // Text, comment and other non-element nodes, such as whitespace between tags, are
            // skipped.
            if (type == Node.ELEMENT_NODE) {
                String name = node.getNodeName();
                // Tag names are compared exactly and case-sensitively, and a child matching none
                // of the seven names is ignored without error. Each name maps to one handler; for
                // example a GraphState child is loaded by XMLGraphState and cast to the shared
                // state interface.
                if (name.equals("TableState")) { //$NON-NLS-1$
                    stateList.add((VisualElementStateInterface)loadSubElement("TableState", node, XMLTableState.class, elem, environment)); //$NON-NLS-1$
                }
                if (name.equals("CrosstabState")) { //$NON-NLS-1$
                    stateList.add((VisualElementStateInterface)loadSubElement("CrosstabState", node, XMLCrosstabState.class, elem, environment)); //$NON-NLS-1$
                }
                if (name.equals("GraphState")) { //$NON-NLS-1$
                    stateList.add((VisualElementStateInterface)loadSubElement("GraphState", node, XMLGraphState.class, elem, environment)); //$NON-NLS-1$
                }
                if (name.equals("KPIState")) { //$NON-NLS-1$
                    stateList.add((VisualElementStateInterface)loadSubElement("KPIState", node, XMLKPIState.class, elem, environment)); //$NON-NLS-1$
                }
                if (name.equals("ImageState")) { //$NON-NLS-1$
                    stateList.add((VisualElementStateInterface)loadSubElement("ImageState", node, XMLImageState.class, elem, environment)); //$NON-NLS-1$
                }
                if (name.equals("PromptState")) { //$NON-NLS-1$
                    stateList.add((VisualElementStateInterface)loadSubElement("PromptState", node, XMLPromptState.class, elem, environment)); //$NON-NLS-1$
                }
                if (name.equals("WebContentState")) { //$NON-NLS-1$
                    stateList.add((VisualElementStateInterface)loadSubElement("WebContentState", node, XMLWebContentState.class, elem, environment)); //$NON-NLS-1$
                }

            }
            // Advancing outside the element check keeps the walk moving past skipped nodes as well
            // as handled ones.
            node = node.getNextSibling();
        }

        return elem;
    }

    /**
     * Writes the container and its states when given a VisualElements. Any other element type
     * returns false without writing anything, which tells the caller the element was not handled
     * here.
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof VisualElements) {
            VisualElements elem = (VisualElements)element;

            // Base content is written before the states, so the shared part comes ahead of the
            // state children in the output.
            super.saveElement(elem, environment);
            List<VisualElementStateInterface> stateList = elem.getVisualElementStateInterfaceList();

            // A null list is treated like an empty one, and the container is written with no state
            // children.
            if (stateList != null) {

                // States are written in list order, so loading and then saving keeps the original
                // order of the recognized tags.
                for (VisualElementStateInterface visualElement : stateList) {

                    // The type checks are separate ifs rather than else-if. A state that is none
                    // of these seven types is passed over and produces no output.
                    if (visualElement instanceof TableState) {
                        saveSubElement("TableState", (TableState)visualElement, XMLTableState.class, environment); //$NON-NLS-1$
                    }

                    if (visualElement instanceof CrosstabState) {
                        saveSubElement("CrosstabState", (CrosstabState)visualElement, XMLCrosstabState.class, environment); //$NON-NLS-1$
                    }

                    if (visualElement instanceof GraphState) {
                        saveSubElement("GraphState", (GraphState)visualElement, XMLGraphState.class, environment); //$NON-NLS-1$
                    }

                    if (visualElement instanceof KPIState) {
                        saveSubElement("KPIState", (KPIState)visualElement, XMLKPIState.class, environment); //$NON-NLS-1$
                    }

                    if (visualElement instanceof ImageState) {
                        saveSubElement("ImageState", (ImageState)visualElement, XMLImageState.class, environment); //$NON-NLS-1$
                    }

                    if (visualElement instanceof PromptState) {
                        saveSubElement("PromptState", (PromptState)visualElement, XMLPromptState.class, environment); //$NON-NLS-1$
                    }

                    if (visualElement instanceof WebContentState) {
                        saveSubElement("WebContentState", (WebContentState)visualElement, XMLWebContentState.class, environment); //$NON-NLS-1$
                    }

                }
            }
            return true;
        }
        return false;
    }

    /**
     * ROM counterpart of the save above. It uses the same tag names and handler classes, but
     * writes sub-elements through saveRomSubElement and passes no parse environment.
     */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomVisualElements) {
            RomVisualElements elem = (RomVisualElements)rombean;

            super.saveElement(elem);
            List<RomVisualElementStateInterface> stateList = elem.getVisualElementStateInterfaceList();

            if (stateList != null) {

                for (RomVisualElementStateInterface visualElement : stateList) {

                    if (visualElement instanceof RomTableState) {
                        saveRomSubElement("TableState", (RomTableState)visualElement, XMLTableState.class); //$NON-NLS-1$
                    }

                    if (visualElement instanceof RomCrosstabState) {
                        saveRomSubElement("CrosstabState", (RomCrosstabState)visualElement, XMLCrosstabState.class); //$NON-NLS-1$
                    }

                    if (visualElement instanceof RomGraphState) {
                        saveRomSubElement("GraphState", (RomGraphState)visualElement, XMLGraphState.class); //$NON-NLS-1$
                    }

                    if (visualElement instanceof RomKPIState) {
                        saveRomSubElement("KPIState", (RomKPIState)visualElement, XMLKPIState.class); //$NON-NLS-1$
                    }

                    if (visualElement instanceof RomImageState) {
                        saveRomSubElement("ImageState", (RomImageState)visualElement, XMLImageState.class); //$NON-NLS-1$
                    }

                    if (visualElement instanceof RomPromptState) {
                        saveRomSubElement("PromptState", (RomPromptState)visualElement, XMLPromptState.class); //$NON-NLS-1$
                    }

                    if (visualElement instanceof RomWebContentState) {
                        saveRomSubElement("WebContentState", (RomWebContentState)visualElement, XMLWebContentState.class); //$NON-NLS-1$
                    }

                }
            }
            
            
            // Returning true tells the caller this handler accepted the ROM bean, even when its
            // state list was null or empty.
            return true;
        }
        return false;
    }

}
