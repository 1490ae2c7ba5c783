/*
 * Maps a Selections container to and from XML, whose only content is a list of Selection children.
 * Each child is handled by XMLSelection.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Selections;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomSelections;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * XML version of Selections.
 */
public class XMLSelections extends XMLReportElement {

    /** XML element name for Selections */
    public static final String ElementName = "Selections";


    /** {@inheritDoc} */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // The parent is linked before the base class load, and then the children are loaded with
        // elem as their parent.
        Selections elem = new Selections();
        elem.setParent(parent); // set parent before collecting the rest
     
        super.loadElement(elem, parent, environment);

        // Loaded Selection children are appended to the existing list, in the order
        // loadSubElements returns them.
        elem.getSelectionList().addAll(loadSubElements(XMLSelection.class, elem, environment));

        return elem;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof Selections) {
            Selections elem = (Selections)element;
            // The base class content is written first, then every entry of the selection list.
            super.saveElement(elem, environment);

            saveSubElements(elem.getSelectionList(), XMLSelection.class, environment);
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomSelections) {
            RomSelections elem = (RomSelections)rombean;
            super.saveElement(elem);

            // For Rom beans the list is written through saveRomSubElements.
            saveRomSubElements(elem.getSelectionList(), XMLSelection.class);
            return true;
        }
        return false;
    }
}
