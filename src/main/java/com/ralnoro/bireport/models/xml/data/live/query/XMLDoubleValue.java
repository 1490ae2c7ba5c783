package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomDoubleValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Maps a DoubleValue model element to and from a "DoubleValue" XML element whose text content
 * holds the number.
 */
public class XMLDoubleValue extends XMLReportElement {
    public static final String ElementName = "DoubleValue";
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        DoubleValue elem = new DoubleValue();
        elem.setParent(parent);
        
        // The base class loads the shared element state before the text value is read, so
        // setParent must already be done.
        super.loadElement(elem, parent, environment);
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text, and
        // NullPointerException if the text is null, so a malformed value aborts the load instead
        // of recording a parse error.
        elem.setValue(parseDoubleValue(loadValue()));
        
        return elem;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof DoubleValue) {
            DoubleValue elem = (DoubleValue) element;
            super.saveElement(elem, environment);
            // Double.toString writes forms like "1.0E10" or "NaN", which Double.parseDouble
            // reads back to the same value.
            saveValue(getStringValue(elem.getValue()));
            return true;
        }
        return false;
    }
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomDoubleValue) {
            RomDoubleValue elem =  (RomDoubleValue) rombean;
            super.saveElement(elem);
            saveValue(getStringValue(elem.getValue()));
            return true;
        }
        return false;
    }

    /**
     * Parses the element text as a double.
     */
    private double parseDoubleValue(String str) {
        return Double.parseDouble(str);
    }
    
    private String getStringValue(double doub) {       
        return java.lang.Double.toString(doub);
    }

}
