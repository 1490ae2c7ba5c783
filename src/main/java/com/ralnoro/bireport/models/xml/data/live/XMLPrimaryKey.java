/*
 * Converts a PrimaryKey, which adds no data of its own. Loading creates the model object, links
 * its parent and defers to the base class; both save paths only check the type and call the base
 * save.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.PrimaryKey;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomPrimaryKey;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLPrimaryKey extends XMLReportElement {

    public final static String ElementName = "PrimaryKey";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        PrimaryKey elem = new PrimaryKey();
        // The parent is linked before the base load runs on the new element.
        elem.setParent(parent);

        super.loadElement(elem, parent, environment);
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof PrimaryKey) {
            PrimaryKey elem = (PrimaryKey) element;
            super.saveElement(elem, environment);
            return true;
        }
        // False means the element was not a PrimaryKey and nothing was written.
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomPrimaryKey) {
            RomPrimaryKey elem = (RomPrimaryKey) rombean;
            super.saveElement(elem);

            return true;
        }
        // Same type check for the Rom form; other beans return false untouched.
        return false;
    }
}
