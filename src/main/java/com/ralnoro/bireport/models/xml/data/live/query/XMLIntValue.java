/*
 * Maps the IntValue element to and from a model int. Loading reads the element's text through the
 * base class and parses it as a decimal int. Two save paths, one for ReportElement models and one
 * for Rom beans, write the base content first and then the int as decimal text.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomIntValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLIntValue extends XMLReportElement {
    public static final String ElementName = "IntValue";
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        
        IntValue elem = new IntValue();
        elem.setParent(parent);
        
        super.loadElement(elem, parent, environment);
        // The text must be a plain decimal int such as "-42". Null, blank or padded text like "
        // 5", or out-of-range text like "2147483648", makes Integer.valueOf throw
        // NumberFormatException, which ends the load instead of logging a parse error.
        elem.setValue(parseIntValue(loadValue()));
        
        return elem;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof IntValue) {
            IntValue elem = (IntValue) element;
            super.saveElement(elem, environment);
            saveValue(formatIntValue(elem.getValue()));
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomIntValue) {
            RomIntValue elem =  (RomIntValue) rombean;
            super.saveElement(elem);
            saveValue(formatIntValue(elem.getValue()));
            return true;
        }
        return false;
    }

    /**
     * Parses the element text as a decimal int.
     */
    private int parseIntValue(String str) {
        Integer converted = Integer.valueOf(str);
        return converted.intValue();
    }
    
    private String formatIntValue(int intValue) {
        // Integer.toString gives the plain decimal form, so -42 becomes "-42", which parseIntValue
        // reads back unchanged.
        return java.lang.Integer.toString(intValue);
    }
}
