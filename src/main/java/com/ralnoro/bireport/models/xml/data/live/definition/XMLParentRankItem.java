/*
 * Maps a rank item that belongs to a parent data definition. On top of the inherited XMLRankItem
 * content, it reads and writes only a list of RankLevel children. Unlike the multidimensional rank
 * item, it has no RankBy child. Load and both save overloads handle the superclass content first
 * and the levels after it.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLParentRankItem extends XMLRankItem {

    /**
     * This tag is shared with XMLMultidimensionalRankItem. The childTypeParsers list of
     * XMLParentRankItems is what sends a RankItem node to this class.
     */
    public static final String ElementName = "RankItem";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ParentRankItem elem = new ParentRankItem();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // children
        elem.setRankLevelList(loadSubElements(XMLRankLevel.class, elem, environment));
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ParentRankItem) {
            ParentRankItem elem = (ParentRankItem) element;
            super.saveElement(elem, environment);
            
            // children
            saveSubElements(elem.getRankLevelList(), XMLRankLevel.class, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomParentRankItem) {
            RomParentRankItem elem = (RomParentRankItem)rombean;
            super.saveElement(elem);
            
            // children
            saveRomSubElements(elem.getRankLevelList(), XMLRankLevel.class);
            return true;
        }
        return false;
    }
}
