/*
 * Converts between the <Variables> XML element and its model objects. Loading builds a Variables
 * element and fills its variable list from NumericVariable and StringVariable child elements, in
 * document order. Two save paths write the same element: one from a Variables object with the
 * parse environment, and one from a RomVariables object. Each writes one NumericVariable or
 * StringVariable sub-element per list entry. Load and both saves call the base class before
 * handling children, and each save returns false for an element of the wrong type.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.AbstractRelationalVariable;
import com.ralnoro.bireport.models.data.result.NumericVariable;
import com.ralnoro.bireport.models.data.result.StringVariable;
import com.ralnoro.bireport.models.data.result.Variables;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractRelationalVariable;
import com.ralnoro.bireport.models.rom.data.result.RomNumericVariable;
import com.ralnoro.bireport.models.rom.data.result.RomStringVariable;
import com.ralnoro.bireport.models.rom.data.result.RomVariables;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

/**
 * This class reads and writes the &lt;Variables&gt; XML element of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.Variables
 * 
 */
public class XMLVariables extends XMLReportElement {

    /** The name of the Report Model XML element */
    public final static String ElementName = "Variables";

    public XMLVariables() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        Variables elem = new Variables();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        List<AbstractRelationalVariable> varList = elem.getVariableList();
        // Walks the direct children of this DOM element only, not deeper descendants; text,
        // comment and other non-element nodes fail the type check and are skipped.
        for (Node node = getDomElement().getFirstChild(); node != null; node = node
                .getNextSibling()) {
            int type = node.getNodeType();
            if (type == Node.ELEMENT_NODE) {
                String name = node.getNodeName();
                // Child names are matched exactly and case-sensitively, and any other element is
                // ignored without error, so children NumericVariable, Foo, StringVariable add two
                // entries.
                if (name.equals("NumericVariable")) {
                	// Each loaded child gets the new Variables as parent and is appended, so list
                	// order follows document order.
                	varList.add((AbstractRelationalVariable)loadSubElement(node, XMLNumericVariable.class, elem, environment));
                } else if (name.equals("StringVariable")) {
                	varList.add((AbstractRelationalVariable)loadSubElement(node, XMLStringVariable.class, elem, environment));
                }
            }
        }

        return elem;
    }

    @Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Returning false tells the caller this handler did not write the element; nothing is
        // written in that case.
        if (element instanceof Variables) {
            Variables elem = (Variables)element;
            // Call the base class method
            super.saveElement(elem, environment);

            List<AbstractRelationalVariable> variableList = elem.getVariableList();
            // A null list writes no children, but the element itself is still saved and true is
            // returned.
            if (variableList != null) {
                for (AbstractRelationalVariable relVar: variableList) {
                	// Entries that are neither numeric nor string variables are skipped and do not
                	// appear in the written XML.
                	if (relVar instanceof NumericVariable) {
                        saveSubElement("NumericVariable", (NumericVariable) relVar, XMLNumericVariable.class, environment);
                	} else if (relVar instanceof StringVariable) {
                        saveSubElement("StringVariable", (StringVariable) relVar, XMLStringVariable.class, environment);
                	}
                }
            }
            // We handled the save
            return true;
        } else {
            return false;
        }
    }

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        // Mirrors the other save for the Rom model without the parse environment; the same type
        // checks, null handling and skipping rules apply.
        if (rombean instanceof RomVariables) {
        	RomVariables elem = (RomVariables)rombean;
            // Call the base class method
            super.saveElement(elem);

            List<RomAbstractRelationalVariable> variableList = elem.getVariableList();
            if (variableList != null) {
                for (RomAbstractRelationalVariable relVar: variableList) {
                	if (relVar instanceof RomNumericVariable) {
                        saveRomSubElement("NumericVariable", (RomNumericVariable) relVar, XMLNumericVariable.class);
                	} else if (relVar instanceof RomStringVariable) {
                        saveRomSubElement("StringVariable", (RomStringVariable) relVar, XMLStringVariable.class);
                	}
                }
            }
            // We handled the save
            return true;
        } else {
            return false;
        }
	}
}
