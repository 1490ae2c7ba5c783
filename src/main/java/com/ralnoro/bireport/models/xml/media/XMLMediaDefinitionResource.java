/*
 * Converts a MediaDefinitionResource between the report model and an XML tag with a single file
 * attribute. Loading creates the element, sets its file and parent, and then runs the base class
 * load. Both save overloads first ask doNotWriteOutDeprecatedElements about this handler. When
 * that check says to skip, they return false before writing anything. Otherwise they write the
 * file attribute and defer to the base class save.
 */
package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.media.MediaDefinitionResource;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomMediaDefinitionResource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLMediaDefinitionResource extends XMLReportElement {
    public final static String ElementName = "MediaDefinitionResource";
    
    public final static String ATTR_File = "file";

    /**
     * Load MediaDefinitionResource tag
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MediaDefinitionResource elem = new MediaDefinitionResource();
        // An absent file attribute leaves the element's file null.
        elem.setFile(loadAttribute(ATTR_File, null));
        elem.setParent(parent);
        
        super.loadElement(elem, parent, environment);

        return elem;
    }

    /**
     * Save MediaDefinitionResource tag
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        // This gate runs before the type test, so even a matching MediaDefinitionResource is
        // dropped when the check returns true.
        if(doNotWriteOutDeprecatedElements(this)) {
            return false;
        }
        
        if (report instanceof MediaDefinitionResource) {
            MediaDefinitionResource elem = (MediaDefinitionResource) report;
            saveAttribute(ATTR_File, elem.getFile());
            
            super.saveElement(elem, environment);

            return true;

        } else {
            return false;
        }

    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // Same deprecation gate for the Rom model, again placed ahead of the type check.
        if(doNotWriteOutDeprecatedElements(this)) {
            return false;
        }
        
        if (rombean instanceof RomMediaDefinitionResource) {
            RomMediaDefinitionResource elem = (RomMediaDefinitionResource) rombean;
            saveAttribute(ATTR_File, elem.getFile());
            
            super.saveElement(elem);

            return true;

        } else {
            return false;
        }
    
    }

}
