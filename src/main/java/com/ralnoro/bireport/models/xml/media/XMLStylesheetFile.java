/*
 * Converts a StylesheetFile between the report model and an XML tag with a single file attribute.
 * Loading sets the file and the parent before running the base class load. Both save overloads
 * write the file attribute and then the base class content, returning false for any other element
 * type.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.media.StylesheetFile;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomStylesheetFile;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLStylesheetFile extends XMLReportElement {
    public final static String ElementName = "StylesheetFile";
    
    public final static String ATTR_File = "file";
    
    /**
     * Load StylesheetFile tag
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        StylesheetFile elem = new StylesheetFile();
        // An absent file attribute leaves the file null.
        elem.setFile(loadAttribute(ATTR_File, null));
        
        elem.setParent(parent);
        
        super.loadElement(elem, parent, environment);

        return elem;
    }

    /**
     * Save StylesheetFile tag
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof StylesheetFile) {
            StylesheetFile elem = (StylesheetFile) report;
            // The file attribute is written before the base class adds its own output.
            saveAttribute(ATTR_File, elem.getFile());
            
            super.saveElement(elem, environment);

            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomStylesheetFile) {
            RomStylesheetFile elem = (RomStylesheetFile) rombean;
            // The Rom overload uses the same two-argument saveAttribute call as the report
            // overload.
            saveAttribute(ATTR_File, elem.getFile());
            
            super.saveElement(elem);

            return true;

        } else {
            return false;
        }
    
    }

}
