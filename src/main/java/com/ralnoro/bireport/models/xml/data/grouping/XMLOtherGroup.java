/*
 * Converts a grouping's Other group, whose element name is "Other", between XML and the OtherGroup
 * model, and writes a RomOtherGroup the same way. Unlike Group, it carries only a value expression
 * child and no test expression. Loading creates the OtherGroup, links its parent, reads the shared
 * part and then the value expression.
 */
package com.ralnoro.bireport.models.xml.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.grouping.OtherGroup;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.grouping.RomOtherGroup;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLValueExpression;

import java.io.IOException;

public class XMLOtherGroup extends XMLReportElement
{
    public static final String ElementName = "Other";
    
    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
    {
        OtherGroup elem = new OtherGroup();
        // The parent is linked before the superclass load, as in the other grouping mappers.
        elem.setParent( parent );
        super.loadElement( elem, parent, environment );
        elem.setValueExpression( (Expression)loadSubElement( XMLValueExpression.class, elem, environment ) );
        
        return elem;
    }

    @Override
    public boolean saveElement( ReportElement el, XMLParseEnvironment environment ) throws IOException
    {
        // For anything that is not an OtherGroup, the method writes nothing and returns false.
        if( el instanceof OtherGroup )
        {
            OtherGroup elem = (OtherGroup) el;
            super.saveElement( elem,  environment );
            saveSubElement( elem.getValueExpression(), XMLValueExpression.class, environment );
            return true;
        }
        
        return false;
    }
    
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if( rombean instanceof RomOtherGroup )
        {
            RomOtherGroup elem = (RomOtherGroup) rombean;
            super.saveElement( elem );
            // Only the value expression child is written, after the shared part.
            saveSubElement( elem.getValueExpression(), XMLValueExpression.class );
            return true;
        }
        
        return false;
    }
}
