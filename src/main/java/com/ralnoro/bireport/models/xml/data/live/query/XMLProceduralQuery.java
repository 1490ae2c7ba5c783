/*
 * Reads and writes a ProceduralQuery, a query element with a required 'type' attribute, an integer
 * 'scoreCodeNumber' attribute, and child elements for reference resources, generated resources,
 * arguments and rank items. Loading reads both attributes and lets the XMLBaseAbstractQuery base
 * class read its shared content. It then loads each child through its own reader class and reports
 * a missing type as an error. The two save methods write the attributes and children around the
 * base class output. The ReportElement path also adds AppliedOthers, and the Rom path writes
 * RankItems itself.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.generated.GeneratedResources;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLAppliedOthers;
import com.ralnoro.bireport.models.xml.data.live.XMLBaseAbstractQuery;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankItems;
import com.ralnoro.bireport.models.xml.data.live.generated.XMLGeneratedResources;
import com.ralnoro.bireport.models.xml.data.live.reference.XMLReferenceResources;

import java.io.IOException;

public class XMLProceduralQuery extends XMLBaseAbstractQuery {
    public static final String ElementName = "ProceduralQuery";

    private static final String ATTR_type = "type";
    private static final String ATTR_scoreCodeNumber = "scoreCodeNumber";

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ProceduralQuery elem = new ProceduralQuery();
        // Attributes are read before the base class runs, but a missing type is only checked after
        // all children are loaded.
        elem.setType(loadAttribute(ATTR_type));
        // The score code number goes through the integer attribute helpers on both load and save,
        // so it is handled as a number and not as plain text.
        elem.setScoreCodeNumber(loadIntegerAttribute(ATTR_scoreCodeNumber));
        elem.setParent(parent);

        super.loadElement(elem, parent, environment);
        elem.setReferenceResources((ReferenceResources)loadSubElement(XMLReferenceResources.class, elem, environment));
        elem.setGeneratedResources((GeneratedResources)loadSubElement(XMLGeneratedResources.class, elem, environment));
        elem.setArguments((Arguments)loadSubElement(XMLArguments.class, elem, environment));
        
        // RankItems is written back by the base class on the ReportElement save path and below on
        // the Rom path.
        elem.setRankItems((RankItems)loadSubElement(XMLRankItems.class, elem, environment));
        
        // Required attribute
        if (elem.getType() == null) {
            // Only the error is recorded; the element is still returned without a type.
            environment.addError("A ProceduralQuery was found having no required 'type' attribute");
        }
        
        return elem;
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ProceduralQuery) {
            ProceduralQuery elem = (ProceduralQuery) element;
            saveAttribute(ATTR_type, elem.getType());
            // On this path the three children are written before the base class output and
            // AppliedOthers after it, which fixes where they appear among the saved children.
            saveIntegerAttribute(ATTR_scoreCodeNumber, elem.getScoreCodeNumberAsInteger());

            saveSubElement(elem.getReferenceResources(), XMLReferenceResources.class, environment);
            saveSubElement(elem.getGeneratedResources(), XMLGeneratedResources.class, environment);
            saveSubElement(elem.getArguments(), XMLArguments.class, environment);
            
            super.saveElement(elem, environment);
            saveSubElement(elem.getAppliedOthers(), XMLAppliedOthers.class, environment);
            return true;
        }
        // Other element types are not written and give false.
        return false;
    }

 
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomProceduralQuery) {
            RomProceduralQuery elem = (RomProceduralQuery) rombean;
            saveAttribute(ATTR_type, elem.getType());
            saveIntegerAttribute(ATTR_scoreCodeNumber, elem.getScoreCodeNumberAsInteger());

            saveSubElement(elem.getReferenceResources(), XMLReferenceResources.class);
            saveSubElement(elem.getGeneratedResources(), XMLGeneratedResources.class);
            saveSubElement(elem.getArguments(), XMLArguments.class);
            // The Rom path writes RankItems explicitly and writes no AppliedOthers.
            saveSubElement(elem.getRankItems(), XMLRankItems.class);
            
            // The base class output comes last here, after all four children.
            super.saveElement(elem);
            return true;
        }
        return false;
    }
    
}
