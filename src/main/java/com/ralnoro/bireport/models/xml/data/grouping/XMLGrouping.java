/*
 * Converts a Grouping between XML and the Grouping model, and writes a RomGrouping the same way. A
 * grouping carries an output type and an output bin unit as attributes. Its children are one
 * GroupingVariables element, any number of Group elements and one Other element. Both save
 * overloads write the two attributes before the superclass part, then the children in the order
 * variables, groups, Other.
 */
package com.ralnoro.bireport.models.xml.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.grouping.Grouping;
import com.ralnoro.bireport.models.data.grouping.GroupingVariables;
import com.ralnoro.bireport.models.data.grouping.OtherGroup;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGrouping extends XMLReportElement
{
    public static final String ElementName = "Grouping";
    public static final String ATTR_OUTPUT_TYPE = "outputType";
    public static final String ATTR_OUTPUT_BINUNIT = "outputBinUnit";
    
    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
    {
        Grouping elem = new Grouping();
        
        // Both output attributes are read before the parent link and the superclass load, and each
        // setter receives the environment's lenient-mode flag.
        elem.setOutputBinUnit( loadAttribute( ATTR_OUTPUT_BINUNIT, null ), environment.getLenientMode() );
        elem.setOutputType( loadAttribute( ATTR_OUTPUT_TYPE, null ), environment.getLenientMode() );
        elem.setParent( parent );
        super.loadElement( elem, parent, environment );
        // Children are read in the order variables, Other, groups, whereas saving writes the
        // groups before Other.
        elem.setGroupingVariables( (GroupingVariables)loadSubElement( XMLGroupingVariables.class, elem, environment ) );
        elem.setOtherGroup( (OtherGroup)loadSubElement( XMLOtherGroup.class, elem, environment ) );
        // The groups are appended to the new grouping's list, so it holds only the loaded groups,
        // in the order loadSubElements returns them.
        elem.getGroupList().addAll( loadSubElements( XMLGroup.class, elem, environment ) );
        
        return elem;
    }

    @Override
    public boolean saveElement( ReportElement el, XMLParseEnvironment environment ) throws IOException
    {
        if( el instanceof Grouping )
        {
            Grouping elem = (Grouping) el;
            // Here the attributes are written before the superclass part rather than after it.
            saveAttribute( ATTR_OUTPUT_BINUNIT, elem.getOutputBinUnit() );
            saveAttribute( ATTR_OUTPUT_TYPE, elem.getOutputType() );
            
            super.saveElement( elem,  environment );
            
            saveSubElement( elem.getGroupingVariables(), XMLGroupingVariables.class, environment );
            saveSubElements( elem.getGroupList(), XMLGroup.class, environment );
            saveSubElement( elem.getOtherGroup(), XMLOtherGroup.class, environment );
            return true;
        }
        
        return false;
    }
    
    
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if( rombean instanceof RomGrouping )
        {
            RomGrouping elem = (RomGrouping) rombean;
            saveAttribute( ATTR_OUTPUT_BINUNIT, elem.getOutputBinUnit() );
            saveAttribute( ATTR_OUTPUT_TYPE, elem.getOutputType() );
            
            super.saveElement( elem );
            
            saveSubElement( elem.getGroupingVariables(), XMLGroupingVariables.class );
            // The group list goes through saveRomSubElements, while the single variables and Other
            // children use saveSubElement.
            saveRomSubElements( elem.getGroupList(), XMLGroup.class );
            saveSubElement( elem.getOtherGroup(), XMLOtherGroup.class );
            return true;
        }
        
        return false;
    }
}
