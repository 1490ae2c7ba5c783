/*
 * Handles the MissingValue element, an argument value that carries no content of its own. Loading
 * creates a MissingValue, sets its parent and lets the base class read the shared content. Both
 * save methods just check the type and let the base class write it.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.MissingValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomMissingValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLMissingValue extends XMLReportElement {
    public static final String ElementName = "MissingValue";

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MissingValue elem = new MissingValue();
        elem.setParent(parent);
        
        super.loadElement(elem, parent, environment);
        // No text or attribute is read here, so anything inside the element beyond what the base
        // class handles is ignored.
        return elem;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof MissingValue) {
            MissingValue elem = (MissingValue) element;
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }
 
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // Rom beans of another type are not written and give false.
        if (rombean instanceof RomMissingValue) {
            RomMissingValue elem =  (RomMissingValue) rombean;
            super.saveElement(elem);
            return true;
        }
        return false;
    }
}
