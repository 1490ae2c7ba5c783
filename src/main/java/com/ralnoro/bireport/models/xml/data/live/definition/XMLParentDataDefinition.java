/*
 * Maps a ParentDataDefinition to and from XML. This element carries two attributes, child query
 * relationship and status, along with applied filters, parent rank items and a list of nested data
 * definitions. The list can mix plain and multi-result definitions. Loading reads each kind with
 * its own parser, and saving picks the parser for each entry with an instanceof test. In both
 * cases a multi-result definition keeps its own tag rather than being written out as a generic
 * data definition. Both save overloads write the attributes first, then the superclass content,
 * then the nested definitions, filters and rank items.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.MultiResultDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItems;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultiResultDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentDataDefinition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLAppliedFilters;
import com.ralnoro.bireport.models.xml.data.live.XMLDataDefinition;

import java.io.IOException;
import java.util.List;

public class XMLParentDataDefinition extends XMLDataDefinition {

    public static final String ElementName = "ParentDataDefinition";

    /**
     * This constant is public, unlike ATTR_status, so code outside this class can refer to the
     * same attribute name.
     */
    public static final String ATTR_RELATIONSHIP = "childQueryRelationship";

    private static final String ATTR_status = "status";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ParentDataDefinition elem = new ParentDataDefinition();
        // Status is read before the parent is linked or the superclass has loaded. The
        // environment's lenient-mode flag is passed along with it, so the model setter can treat
        // the raw attribute value according to that mode.
        elem.setStatus(loadAttribute(ATTR_status), environment.getLenientMode());
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        // The attribute defaults to null when absent and is read after the superclass load, using
        // the same lenient mode as status.
        elem.setChildQueryRelationshipType(loadAttribute(ATTR_RELATIONSHIP, null), environment.getLenientMode());
        elem.setAppliedFilters((AppliedFilters) loadSubElement(XMLAppliedFilters.class, elem, environment));
        elem.setRankItems((ParentRankItems) loadSubElement(XMLParentRankItems.class, elem, environment));
        // MultiResultDataDefinitions are a subclass too, so the parser has to load them explicitly
        elem.getDataDefinitionList().addAll(loadSubElements(XMLDataDefinition.class, elem, environment));
        // The second call appends after the first, so every plain definition ends up in the list
        // ahead of every multi-result definition, whatever their order in the XML.
        elem.getDataDefinitionList().addAll(loadSubElements(XMLMultiResultDataDefinition.class, elem, environment));
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ParentDataDefinition) {
            ParentDataDefinition elem = (ParentDataDefinition) element;
            // The attributes are written before super.saveElement, the same place the
            // multidimensional data item writes its own attribute.
            saveAttribute(ATTR_RELATIONSHIP, elem.getChildQueryRelationshipType());
            saveAttribute(ATTR_status, elem.getStatus());
            
            super.saveElement(elem, environment);

            /*
             * MUST WRITE OUT MultiResultDataDefinitions in place of an Underlying DataDefinition
             */
            List<DataDefinition> dataDefinitions = elem.getDataDefinitionList();
            for (DataDefinition dataDefinition : dataDefinitions) {
                // The subclass must be tested first. Otherwise a multi-result definition would be
                // written through the generic XMLDataDefinition parser and lose its own element
                // name.
                if (dataDefinition instanceof MultiResultDataDefinition) {
                    saveSubElement(dataDefinition, XMLMultiResultDataDefinition.class, environment);
                } else {
                    saveSubElement(dataDefinition, XMLDataDefinition.class, environment);
                }
            }

            // children
            saveSubElement(elem.getAppliedFilters(), XMLAppliedFilters.class, environment);
            saveSubElement(elem.getRankItems(), XMLParentRankItems.class, environment);

            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomParentDataDefinition) {
            RomParentDataDefinition elem = (RomParentDataDefinition)rombean;
            
            // attributes
            saveAttribute(ATTR_RELATIONSHIP, elem.getChildQueryRelationshipType());
            // Unlike the ReportElement path, status is written here with an extra null argument to
            // saveAttribute.
            saveAttribute(ATTR_status, elem.getStatus(), null);
            
            // superclass
            super.saveElement(elem);

            //children
            List<RomDataDefinition> dataDefinitions = elem.getDataDefinitionList();
            // A null list in the Rom bean means no nested definitions are written. Filters and
            // rank items are still saved after it.
            if(dataDefinitions != null){
                for(RomDataDefinition dataDefinition : dataDefinitions) {
                    if(dataDefinition instanceof RomMultiResultDataDefinition) {
                        saveSubElement(dataDefinition, XMLMultiResultDataDefinition.class);
                    } else {
                        saveSubElement(dataDefinition, XMLDataDefinition.class);
                    }
                }
            }
            saveSubElement(elem.getAppliedFilters(), XMLAppliedFilters.class);
            saveSubElement(elem.getRankItems(), XMLParentRankItems.class);
                    
            return true;
        }
        return false;
    }
}
