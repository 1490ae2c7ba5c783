/*
 * Converts a MediaScheme between the report model and XML. A MediaScheme is a labelled element
 * that holds one base stylesheet resource, one stylesheet file and one embedded stylesheet, each
 * read and written by its own handler in this package. Loading reads the label, runs the base
 * class load, and then loads the three child tags with the new scheme as their parent. Saving
 * writes the label, runs the base class save, and then writes the three children. The two save
 * overloads emit those children in different orders.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.media.BaseStylesheetResource;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.media.StylesheetFile;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomMediaScheme;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLMediaScheme extends XMLReportElement {
    public final static String ElementName = "MediaScheme";
    
    public final static String ATTR_Label = "label";

    /**
     * Load MediaScheme tag
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MediaScheme style = new MediaScheme();
        style.setLabel(loadAttribute(ATTR_Label, null));
        style.setParent(parent);
        
        super.loadElement(style, parent, environment);

        // The children are loaded only after the base class load has run. Each cast matches the
        // type that the named handler's loadElement returns: BaseStylesheetResource,
        // StylesheetFile and Stylesheet.
        style.setBaseStylesheetResource( (BaseStylesheetResource)loadSubElement(XMLBaseStylesheetResource.class, style, environment));
        style.setStylesheetFile( (StylesheetFile)loadSubElement(XMLStylesheetFile.class, style, environment));
        style.setStylesheet( (Stylesheet)loadSubElement(XMLStylesheet.class, style, environment));
        
        return style;
    }

    /**
     * Save MediaScheme tag
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof MediaScheme) {
            MediaScheme elem = (MediaScheme) report;
            saveAttribute(ATTR_Label, elem.getLabel());
            
            super.saveElement(elem, environment);

            // For the report model the children are written in this order: base stylesheet
            // resource, stylesheet file, then stylesheet.
            saveSubElement(elem.getBaseStylesheetResource(), XMLBaseStylesheetResource.class, environment);
            saveSubElement(elem.getStylesheetFile(), XMLStylesheetFile.class, environment);
            saveSubElement(elem.getStylesheet(), XMLStylesheet.class, environment);
            
            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMediaScheme) {
            RomMediaScheme elem = (RomMediaScheme) rombean;
            // The Rom overload passes null as a third argument to saveAttribute, unlike the report
            // overload.
            saveAttribute(ATTR_Label, elem.getLabel(), null);
            
            super.saveElement(elem);

            // For the Rom model the stylesheet is written before the stylesheet file. Each child's
            // tag name is passed explicitly.
            saveRomSubElement(XMLBaseStylesheetResource.ElementName, elem.getBaseStylesheetResource(), XMLBaseStylesheetResource.class);
            saveRomSubElement(XMLStylesheet.ElementName, elem.getStylesheet(), XMLStylesheet.class);
            saveRomSubElement(XMLStylesheetFile.ElementName, elem.getStylesheetFile(), XMLStylesheetFile.class);
            
            return true;

        } else {
            return false;
        }

    }

}
