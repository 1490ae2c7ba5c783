/*
 * Converts a BaseStylesheetResource between the report model and an XML tag that carries a file
 * attribute and a theme attribute. Loading builds a new element from the tag's attributes, links
 * it to its parent, and then lets the XMLReportElement base class finish reading the tag. Saving
 * has one overload for the report model and one for the Rom model. Each writes the same two
 * attributes before handing the element to the base class save, and returns false for any other
 * element type.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.media.BaseStylesheetResource;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomBaseStylesheetResource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLBaseStylesheetResource extends XMLReportElement {
    public final static String ElementName = "BaseStylesheetResource";
    
    public final static String ATTR_File = "file";
    private final static String ATTR_theme = "theme";
    /**
     * Load BaseStylesheetResource tag
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        BaseStylesheetResource elem = new BaseStylesheetResource();
        // The file attribute is read with an explicit null default. Theme uses the one-argument
        // loadAttribute overload instead.
        elem.setFile(loadAttribute(ATTR_File, null));
        elem.setTheme(loadAttribute(ATTR_theme));
        elem.setParent(parent);
        
        // The new element already has its attributes and parent set before the base class load
        // sees it.
        super.loadElement(elem, parent, environment);

        return elem;
    }

    /**
     * Save BaseStylesheetResource tag
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        // Any element that is not a BaseStylesheetResource writes nothing and yields false.
        if (report instanceof BaseStylesheetResource) {
            BaseStylesheetResource elem = (BaseStylesheetResource) report;
            saveAttribute(ATTR_File, elem.getFile());
            saveAttribute(ATTR_theme, elem.getTheme());
            
            super.saveElement(elem, environment);

            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // Rom counterpart of the save above, with the same attribute order: file, then theme.
        if (rombean instanceof RomBaseStylesheetResource) {
            RomBaseStylesheetResource elem = (RomBaseStylesheetResource) rombean;
            saveAttribute(ATTR_File, elem.getFile());
            saveAttribute(ATTR_theme, elem.getTheme());
            
            super.saveElement(elem);

            return true;

        } else {
            return false;
        }
    
    }

}
