/*
 * Reads and writes the "Actions" element, a mixed list of navigation, composite and commit
 * actions. Saving asks XMLParse for the parser class that matches each action's runtime class,
 * then asks that parser for its tag, so each action is written under its own element name. An
 * action with no parser or no tag is skipped without error. Loading walks the direct DOM children
 * in document order and picks one of three parser classes by node name, so the action list keeps
 * the XML order.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.actions.Actions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.actions.RomActions;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLReportElementInterface;

import java.io.IOException;

import org.w3c.dom.Node;

/**
 * This class handles the parsing of actions, and the details of the different kinds of
 * action elements.
 */
public class XMLActions extends XMLReportElement implements XMLReportElementInterface {
    public static final String ElementName = "Actions";

    public boolean saveElement(ReportElement report, XMLParseEnvironment context) throws IOException {
		if (report instanceof Actions) {
			Actions actions = (Actions) report;
			super.saveElement(actions, context);
			for (AbstractAction action : actions.getActionList()) {
				// The lookup uses the action's concrete class. For example, a CommitAction is
				// expected to map to the XMLCommitAction parser.
				Class parser = XMLParse.getParserForElement(action.getClass());
				if (parser != null) {
					// we want to know the correct tag name, so we ask the parser
					String tag = XMLParse.getTag(parser);
					if (tag  != null) {
						saveSubElement(tag, action, parser, context);
					}
				}
			}
			return true;
		}
		return false;
    }
	public boolean saveElement(RomReportElement report) throws IOException {
		if (report instanceof RomActions) {
			RomActions actions = (RomActions) report;
			super.saveElement(actions);
			// A null action list in the Rom model writes no children, and the element still counts
			// as handled.
			if (actions.getActionList() != null) {
				for (RomAbstractAction action : actions.getActionList()) {
					Class parser = XMLParse.getParserForRomBean(action.getClass());
					if (parser != null) {
						// we want to know the correct tag name, so we ask the parser
						String tag = XMLParse.getTag(parser);
						if (tag  != null) {
							saveRomSubElement(tag, action, parser);
						}
					}
				}

			}
			return true;
		}
		return false;
	}

    /**
     * Only the three tag names tested below produce actions; children with any other name are
     * dropped.
     */
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Actions elem = new Actions();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        // Only the direct children of this element are visited, not deeper descendants.
        Node pNode = this.getDomElement().getFirstChild();
        while (pNode != null) {
            // Only element nodes reach a case; text, whitespace and comment nodes fall through the
            // switch and are skipped.
            switch(pNode.getNodeType()){
                case Node.ELEMENT_NODE:
                    AbstractAction action = null;
                    // Example: a child named "CompositeAction" fails this test, matches the next
                    // one and is parsed by XMLCompositeAction. An unmatched name leaves action
                    // null.
                    if (pNode.getNodeName().equals(XMLNavigationAction.ElementName)) {
                        action = (AbstractAction) loadSubElement(XMLNavigationAction.ElementName, pNode, XMLNavigationAction.class, elem, environment);
                    } else if (pNode.getNodeName().equals(XMLCompositeAction.ElementName)) {
						action = (AbstractAction) loadSubElement(XMLCompositeAction.ElementName, pNode, XMLCompositeAction.class, elem, environment);
                    } else if (pNode.getNodeName().equals(XMLCommitAction.ElementName)) {
						action = (AbstractAction) loadSubElement(XMLCommitAction.ElementName, pNode, XMLCommitAction.class, elem, environment);
                    }
					if (action != null) {
                        elem.getActionList().add(action);
                    }
                    break;
            }
            // The loop moves to the next sibling for every node type, so a skipped node cannot
            // stall it.
            pNode = pNode.getNextSibling();
        }
        return elem;
    }

}
