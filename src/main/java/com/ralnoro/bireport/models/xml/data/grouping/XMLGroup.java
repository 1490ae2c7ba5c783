/*
 * Converts a Group between its XML form and the Group model, and writes a RomGroup by the same
 * rules. Loading always creates a new Group, links it to its parent and lets the superclass read
 * the shared part. It then reads a value expression and a test expression as children. Saving
 * writes the shared part and then those two children in the same order.
 */
package com.ralnoro.bireport.models.xml.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.grouping.Group;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroup;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLTestExpression;
import com.ralnoro.bireport.models.xml.data.live.XMLValueExpression;

import java.io.IOException;

public class XMLGroup extends XMLReportElement
{
    public static final String ElementName = "Group";
    
    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
    {
        Group elem = new Group();
        // The parent is set before the superclass load runs, so the element is already linked when
        // its shared part is read.
        elem.setParent( parent );
        super.loadElement( elem, parent, environment );
        elem.setValueExpression( (Expression)loadSubElement( XMLValueExpression.class, elem, environment ) );
        elem.setTestExpression( (Expression)loadSubElement( XMLTestExpression.class, elem, environment ) );
        
        return elem;
    }

    @Override
    public boolean saveElement( ReportElement el, XMLParseEnvironment environment ) throws IOException
    {
        // Returns false and writes nothing when given anything other than a Group.
        if( el instanceof Group )
        {
            Group elem = (Group) el;
            super.saveElement( elem,  environment );
            saveSubElement( elem.getValueExpression(), XMLValueExpression.class, environment );
            saveSubElement( elem.getTestExpression(), XMLTestExpression.class, environment );
            
            return true;
        }
        
        return false;
    }
    
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if( rombean instanceof RomGroup )
        {
            RomGroup elem = (RomGroup) rombean;
            super.saveElement( elem );
            // Mirrors the model overload: the value expression is written first, then the test
            // expression.
            saveSubElement( elem.getValueExpression(), XMLValueExpression.class );
            saveSubElement( elem.getTestExpression(), XMLTestExpression.class );
            
            return true;
        }
        
        return false;
    }


}
