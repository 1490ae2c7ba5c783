/*
 * Maps the StringValue element to a model string taken from the element's text. Loading lets the
 * base class read shared content and then stores loadValue's result as it is. Both save methods
 * write the base content followed by the string as element text.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomStringValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLStringValue extends XMLReportElement {
    public static final String ElementName = "StringValue";

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        StringValue elem = new StringValue();
        elem.setParent(parent);

        super.loadElement(elem, parent, environment);
        // No further check or conversion is applied, unlike the int reader.
        elem.setValue(loadValue());
        return elem;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof StringValue) {
            StringValue elem = (StringValue) element;
            super.saveElement(elem, environment);

            // A null value writes no text, so reloading gives whatever loadValue returns for an
            // empty element, which need not be null.
            if (elem.getValue() != null) {
                saveValue(elem.getValue());
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomStringValue) {
            RomStringValue elem =  (RomStringValue) rombean;
            super.saveElement(elem);

            // The same rule holds on the Rom path: a null string leaves the element without text.
            if (elem.getValue() != null) {
                saveValue(elem.getValue());
            }
            return true;
        }
        return false;
    }
    
}
