/*
 * Handles the MediaSchemes container tag, which has no attributes of its own and holds a list of
 * MediaScheme children. Loading creates the container, attaches the parent, and runs the base
 * class load. It then reads every MediaScheme child tag through XMLMediaScheme and appends the
 * results to the container's list. Saving runs the base class save first and then writes each
 * scheme in list order, for either the report or the Rom model.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.MediaSchemes;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomMediaScheme;
import com.ralnoro.bireport.models.rom.media.RomMediaSchemes;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLMediaSchemes extends XMLReportElement {
    public final static String ElementName = "MediaSchemes";
    
    /**
     * Load MediaSchemes tag
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MediaSchemes style = new MediaSchemes();

        style.setParent(parent);

        super.loadElement(style, parent, environment);

        // Children are matched by the MediaScheme tag name. The results are appended with addAll,
        // so getMediaSchemeList must return a non-null, modifiable list, or addAll throws.
        List<MediaScheme> subs = loadSubElements(XMLMediaScheme.ElementName, XMLMediaScheme.class, style, environment);
        List<MediaScheme> msList = style.getMediaSchemeList();
        msList.addAll(subs);
        
        return style;
    }

    /**
     * Save MediaSchemes tag
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof MediaSchemes) {
            MediaSchemes elem = (MediaSchemes) report;
            super.saveElement(elem, environment);

            List<MediaScheme> msList = elem.getMediaSchemeList();
            // With a null list the container tag is still written by the base class, just without
            // children.
            if(msList != null) {
                saveSubElements(XMLMediaScheme.ElementName, msList, XMLMediaScheme.class, environment);
            }
                        
            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMediaSchemes) {
            RomMediaSchemes elem = (RomMediaSchemes) rombean;
            super.saveElement(elem);

            List<RomMediaScheme> msList = elem.getMediaSchemeList();
            // Same null guard for the Rom scheme list.
            if(msList != null) {
                saveRomSubElements(XMLMediaScheme.ElementName, msList, XMLMediaScheme.class);
            }
                        
            return true;

        } else {
            return false;
        }

    }
    
    
}
