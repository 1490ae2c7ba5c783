/*
 * Maps the RankItems container of a parent data definition. The children can be detail rank items
 * or parent rank items. The load loop matches each element child's node name against the tags in
 * childTypeParsers and adds each result to the container through its add method. The save
 * overloads look up a parser from each child's runtime class, get that parser's tag, and write the
 * child under that tag. Any child that has no parser or no tag is left out of the output.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItems;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItemsChildInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

import org.w3c.dom.Node;

public class XMLParentRankItems extends XMLReportElement {

    public static final String ElementName = "RankItems";

    /**
     * This list has the same shape as the one in XMLMultidimensionalRankItems, but it uses
     * XMLParentRankItem, so the same RankItem tag yields a parent rank item here.
     */
    private static Class[] childTypeParsers = new Class[] { XMLDetailRankItem.class, XMLParentRankItem.class };

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ParentRankItems elem = new ParentRankItems();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // children

        for (Node child = getDomElement().getFirstChild(); child != null; child = child.getNextSibling()) {
            int type = child.getNodeType();
            if (type == Node.ELEMENT_NODE) {
                ParentRankItemsChildInterface content = null;
                String nodeName = child.getNodeName();
                // This loop has no break. Every parser whose tag matches loads the node, and
                // content keeps the result of the last matching entry in the list.
                for (Class parser : childTypeParsers) {
                    if (nodeName.equals(XMLParse.getTag(parser))) {
                        content = (ParentRankItemsChildInterface) loadSubElement(child, parser, elem, environment);
                    }
                }
                // A node whose name matches no parser leaves content null, so unknown elements are
                // skipped without any error.
                if (content != null) {
                    // Items go through the container's add method rather than straight into the
                    // list that getRankItemList returns.
                    elem.add(content);
                }
            }
        }
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ParentRankItems) {
            ParentRankItems elem = (ParentRankItems) element;
            super.saveElement(elem, environment);
            
            // children
            for (ParentRankItemsChildInterface item : elem.getRankItemList()) {
                // The parser is resolved from the item's concrete class. When a class has no
                // registered parser, the item is skipped and the other items are still written.
                Class parserClass = XMLParse.getParserForElement(item.getClass());
                if (parserClass != null) {
                    String tag = XMLParse.getTag(parserClass);
                    if (tag != null) {
                        // The tag is passed in explicitly, so the element name written is the one
                        // the parser declares, such as RankItem for XMLParentRankItem.
                        saveSubElement(tag, (ReportElement) item, parserClass, environment);
                    }
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomParentRankItems) {
            RomParentRankItems elem = (RomParentRankItems)rombean;
            super.saveElement(elem);
            
            // children
            for (RomParentRankItemsChildInterface item : elem.getRankItemList()) {
                // The Rom path uses the Rom-bean lookup and the same null checks, so unmapped Rom
                // items are also skipped.
                Class parserClass = XMLParse.getParserForRomBean(item.getClass());
                if (parserClass != null) {
                    String tag = XMLParse.getTag(parserClass);
                    if (tag != null) {
                        saveRomSubElement(tag, (RomReportElement) item, parserClass);
                    }
                }
            }

            return true;
        }
        return false;
    }
}
