/*
 * Converts a single grouping variable between XML and the GroupingVariable model, and writes a
 * RomGroupingVariable with the same attributes. All of its own data sits in three attributes: a
 * variable name, a bin unit and a type. It adds no children beyond what the superclass handles.
 */
package com.ralnoro.bireport.models.xml.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.grouping.GroupingVariable;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGroupingVariable extends XMLReportElement
{
    public static final String ElementName = "GroupingVariable";
    public static final String AttrBinUnit = "binUnit";
    public static final String AttrType = "type";
    public static final String AttrVarname = "variable";
    
    
    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
    {
        GroupingVariable elem = new GroupingVariable();
        // The bin unit and type setters receive the lenient-mode flag; the variable name is stored
        // exactly as read.
        elem.setBinUnit( loadAttribute( AttrBinUnit, null ), environment.getLenientMode() );
        elem.setVariable( loadAttribute( AttrVarname, null ) );
        elem.setType( loadAttribute( AttrType, null ), environment.getLenientMode() );
        // The parent link and superclass load come after the attributes, so if an attribute setter
        // throws, the superclass part is never read.
        elem.setParent( parent );
        super.loadElement( elem, parent, environment );
        
        return elem;
    }

    @Override
    public boolean saveElement( ReportElement el, XMLParseEnvironment environment ) throws IOException
    {
        if( el instanceof GroupingVariable )
        {
            GroupingVariable elem = (GroupingVariable) el;
            // Written in the order variable, bin unit, type, then the superclass part; the ROM
            // overload below uses the same order.
            saveAttribute( AttrVarname, elem.getVariable() );
            saveAttribute( AttrBinUnit, elem.getBinUnit() ); 
            saveAttribute( AttrType, elem.getType() );
            super.saveElement( elem,  environment );
            
            return true;
        }
        
        return false;
    }
    
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException
    {
        if( rombean instanceof RomGroupingVariable )
        {
            RomGroupingVariable elem = (RomGroupingVariable) rombean;
            saveAttribute( AttrVarname, elem.getVariable() );
            saveAttribute( AttrBinUnit, elem.getBinUnit() ); 
            saveAttribute( AttrType, elem.getType() );
            super.saveElement( elem );
            
            return true;
        }
        
        return false;
    }
}
