/*
 * Converts the container that holds a grouping's variables. Loading creates a GroupingVariables,
 * links its parent, reads the shared part and appends every GroupingVariable child to its list.
 * Saving writes the shared part and then each variable through XMLGroupingVariable. The ROM
 * overload does the same for RomGroupingVariables.
 */
package com.ralnoro.bireport.models.xml.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.grouping.GroupingVariables;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariables;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGroupingVariables extends XMLReportElement
{
    public static final String ElementName = "GroupingVariables";

    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
    {
        GroupingVariables elem = new GroupingVariables();
        
        elem.setParent( parent );
        super.loadElement( elem, parent, environment );
        
        // The container is handed to loadSubElements only after it has been linked to its own
        // parent and its shared part has been read.
        elem.getGroupingVariableList().addAll( loadSubElements( XMLGroupingVariable.class, elem, environment ) );
        
        return elem;
    }

    @Override
    public boolean saveElement( ReportElement el, XMLParseEnvironment environment ) throws IOException
    {
        // Only a GroupingVariables is written; any other element gives false with no output.
        if( el instanceof GroupingVariables )
        {
            GroupingVariables elem = (GroupingVariables) el;
            super.saveElement( elem,  environment );
            saveSubElements( elem.getGroupingVariableList(), XMLGroupingVariable.class, environment );
            return true;
        }
        
        return false;
    }
    
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException
    {
        // Returns false and writes nothing for any other ROM bean type.
        if( rombean instanceof RomGroupingVariables )
        {
            RomGroupingVariables elem = (RomGroupingVariables) rombean;
            super.saveElement( elem );
            saveRomSubElements( elem.getGroupingVariableList(), XMLGroupingVariable.class );
            return true;
        }
        
        return false;
    }
}
