/*
 * Maps a multidimensional rank item to and from XML. On top of the XMLAbstractRankItem content, it
 * handles one optional RankBy child and a list of RankLevel children. Load fills the inherited
 * fields first and then reads RankBy and the levels. Both save overloads write in that same order:
 * superclass content, then RankBy, then levels. Instances are created through the childTypeParsers
 * list of XMLMultidimensionalRankItems.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItem;
import com.ralnoro.bireport.models.data.live.definition.RankBy;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLMultidimensionalRankItem extends XMLAbstractRankItem {

    /**
     * XMLParentRankItem uses the same tag. A RankItem node becomes this type only when
     * XMLMultidimensionalRankItems, whose parser list includes this class, is the one parsing it.
     */
    public static final String ElementName = "RankItem";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MultidimensionalRankItem elem = new MultidimensionalRankItem();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // children
        elem.setRankBy((RankBy) loadSubElement(XMLRankBy.class, elem, environment));
        // The list is replaced rather than appended to, so any level list the item already held is
        // discarded.
        elem.setRankLevelList(loadSubElements(XMLRankLevel.class, elem, environment));            
        
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof MultidimensionalRankItem) {
            MultidimensionalRankItem elem = (MultidimensionalRankItem) element;
            super.saveElement(elem, environment);
            
            // children
            saveSubElement(elem.getRankBy(), XMLRankBy.class, environment);
            saveSubElements(elem.getRankLevelList(), XMLRankLevel.class, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMultidimensionalRankItem) {
            RomMultidimensionalRankItem elem = (RomMultidimensionalRankItem)rombean;
            super.saveElement(elem);
            
            // children
            saveRomSubElement(elem.getRankBy(), XMLRankBy.class);
            // The Rom variant writes the same two children in the same order, taking them from the
            // Rom bean.
            saveRomSubElements(elem.getRankLevelList(), XMLRankLevel.class);
            return true;
        }
        return false;
    }
}
