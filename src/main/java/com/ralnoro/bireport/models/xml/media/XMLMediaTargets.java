/*
 * Handles the MediaTargets container tag, which has no attributes and holds a list of MediaTarget
 * children. Loading creates the container, attaches the parent, and runs the base class load. It
 * then loads the child tags through XMLMediaTarget and appends them to the container's list.
 * Saving runs the base class save first and then writes each target in list order, for either the
 * report or the Rom model.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.rom.media.RomMediaTargets;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLMediaTargets extends XMLReportElement {
    public final static String ElementName = "MediaTargets";
    

    /**
     * Load MediaTargets tag
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MediaTargets style = new MediaTargets();
        
        style.setParent(parent);
        
        super.loadElement(style, parent, environment);

        // No tag name is passed here, so the handler class alone selects the children. The results
        // are appended to the existing list, which must therefore be non-null.
        List<MediaTarget> subs = loadSubElements(XMLMediaTarget.class, style, environment);
        List<MediaTarget> msList = style.getMediaTargetList();
        msList.addAll(subs);
        
        return style;
    }

    /**
     * Save MediaTargets tag
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof MediaTargets) {
            MediaTargets elem = (MediaTargets) report;
            super.saveElement(elem, environment);

            List<MediaTarget> msList = elem.getMediaTargetList();
            // A null list writes the container tag without children.
            if(msList != null) {
                saveSubElements(msList, XMLMediaTarget.class, environment);
            }
                        
            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMediaTargets) {
            RomMediaTargets elem = (RomMediaTargets) rombean;
            super.saveElement(elem);

            List<RomMediaTarget> msList = elem.getMediaTargetList();
            if(msList != null) {
                // The Rom overload passes XMLMediaTarget.ElementName explicitly, while the report
                // overload passes only the handler class.
                saveRomSubElements(XMLMediaTarget.ElementName, msList, XMLMediaTarget.class);
            }
                        
            return true;

        } else {
            return false;
        }

    }
    
}
