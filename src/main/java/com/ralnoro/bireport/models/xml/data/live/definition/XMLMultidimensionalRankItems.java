/*
 * Maps the RankItems container of a multidimensional query. This container can hold a mix of
 * detail rank items and multidimensional rank items. Loading walks the DOM children and picks a
 * parser for each one by comparing the node name with each parser's tag in childTypeParsers.
 * Saving works the other way round: it asks XMLParse for the parser that matches each child's
 * runtime class. The static loader is separate from loadElement, so another XMLReportElement can
 * use it to fill a list from its own DOM element.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItems;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLMultidimensionalRankItems extends XMLReportElement {

    public static final String ElementName = "RankItems";

    /**
     * The order of this list matters. The loader stops at the first parser whose tag matches, so
     * an earlier entry takes precedence over a later one with the same tag.
     */
    private static Class[] childTypeParsers = new Class[] { XMLDetailRankItem.class, XMLMultidimensionalRankItem.class };
        

    /**
     * parseHelper supplies both the DOM element to scan and the loadSubElement call, while elem
     * becomes the parent of each loaded child. If contentList is null, the method returns without
     * reading anything.
     */
    public static void loadMultidimensionalRankItems(XMLReportElement parseHelper, List<MultidimensionalRankItemsChildInterface> contentList, ReportElement elem, XMLParseEnvironment environment) throws IOException  {
        if (contentList != null) {
            // Only direct children are visited. Text, comment and other non-element nodes fail the
            // ELEMENT_NODE test and are skipped.
            for (Node child = parseHelper.getDomElement().getFirstChild(); child != null; child = child.getNextSibling()) {
                int type = child.getNodeType();
                if (type == Node.ELEMENT_NODE) {
                    MultidimensionalRankItemsChildInterface content = null;
                    String nodeName = child.getNodeName();
                    for (Class parser : childTypeParsers) {
                        // For example, a child named RankItem matches the tag of
                        // XMLMultidimensionalRankItem, unless XMLDetailRankItem's tag, which is
                        // checked first, also matches.
                        if (nodeName.equals(XMLParse.getTag(parser))) {
                            content = (MultidimensionalRankItemsChildInterface) parseHelper.loadSubElement(child, parser, elem, environment);
                            break;
                        }
                    }
                    // A child whose name matches no parser leaves content null and is dropped
                    // without any error.
                    if (content != null) {
                        contentList.add(content);
                    }
                }
            }
        }
    }

    
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        MultidimensionalRankItems elem = new MultidimensionalRankItems();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // children
        loadMultidimensionalRankItems(this, elem.getRankItemList(), elem, environment);
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof MultidimensionalRankItems) {
            MultidimensionalRankItems elem = (MultidimensionalRankItems) element;
            super.saveElement(elem, environment);

            // children
            for (MultidimensionalRankItemsChildInterface childItem : elem.getRankItemList()) {
                // The parser is chosen by the child's concrete class, not by the element's
                // declared type, so a detail item and a multidimensional item each get their own
                // tag.
                Class parser = XMLParse.getParserForElement(childItem.getClass());
                saveSubElement((ReportElement)childItem, parser, environment);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomMultidimensionalRankItems) {
            RomMultidimensionalRankItems elem = (RomMultidimensionalRankItems)rombean;
            super.saveElement(elem);

            for (RomMultidimensionalRankItemsChildInterface childItem : elem.getRankItemList()) {
                // The Rom path looks up its parser through the Rom-bean table instead, because the
                // Rom children are different classes from the model children.
                Class parser = XMLParse.getParserForRomBean(childItem.getClass());
                saveRomSubElement((RomReportElement) childItem, parser);
            }
            return true;
        }
        return false;
    }
}
