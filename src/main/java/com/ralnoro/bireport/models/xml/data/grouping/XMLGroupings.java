/*
 * Converts the top-level list of groupings. Loading creates a Groupings, links its parent, reads
 * the shared part and appends each Grouping child parsed by XMLGrouping. Saving writes the shared
 * part followed by every grouping, and the ROM overload does the same for RomGroupings.
 */
package com.ralnoro.bireport.models.xml.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.grouping.Groupings;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupings;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGroupings extends XMLReportElement
{
    public static final String ElementName = "Groupings";

    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
    {
        Groupings elem = new Groupings();

        elem.setParent( parent );
        super.loadElement( elem, parent, environment );
        // Appends to the list of a freshly created Groupings, so it ends up with only the
        // groupings read here, in their returned order.
        elem.getGroupingList().addAll(loadSubElements( XMLGrouping.class, elem, environment ));

        return elem;
    }

    @Override
    public boolean saveElement( ReportElement el, XMLParseEnvironment environment )
            throws IOException
    {
        if( el instanceof Groupings )
        {
            Groupings elem = (Groupings) el;
            super.saveElement( elem,  environment );
            // Groupings are written after the shared part, matching the order used when loading.
            saveSubElements( elem.getGroupingList(), XMLGrouping.class, environment );
            return true;
        }
        
        return false;
    }
    
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException
    {
        if( rombean instanceof RomGroupings )
        {
            RomGroupings elem = (RomGroupings) rombean;
            super.saveElement( elem );
            saveRomSubElements(elem.getGroupingList(), XMLGrouping.class );
            return true;
        }
        
        return false;
    }
}
