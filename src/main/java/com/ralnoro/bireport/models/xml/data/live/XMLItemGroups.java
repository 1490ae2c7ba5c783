/*
 * Reads and writes an ItemGroups container whose children are item-group entries, converting
 * between the DOM element, the ItemGroups model and the Rom bean form. Loading builds the
 * container, lets the base class read the shared data, then walks the direct DOM children and
 * loads each one whose tag matches a class in itemClasses. Both save paths look up the parser
 * class for each child's runtime type and write only the children whose parser is in that same
 * table. So itemClasses decides which children survive in either direction.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.ItemGroups;
import com.ralnoro.bireport.models.data.live.ItemGroupsContentInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomItemGroups;
import com.ralnoro.bireport.models.rom.data.live.RomItemGroupsContentInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * the xml equivalent of ItemGroups
 */
public class XMLItemGroups extends XMLReportElement {

    public final static String ElementName = "ItemGroups";

    /**
     * Parser classes accepted as children. It holds one entry, so a child is loaded or saved only
     * when it maps to XMLDerivedItemGroup.
     */
    private static final Class[] itemClasses = {
        XMLDerivedItemGroup.class
    };

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        ItemGroups elem = new ItemGroups();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);


        // Loaded children are gathered here and then appended to the model list in one step after
        // the loop, in document order.
        ArrayList subElements = new ArrayList();

        // Walks only the direct children, in document order. Text, comment and other non-element
        // nodes fall through the switch and are ignored.
        for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {

            switch (node.getNodeType()) {

                case Node.ELEMENT_NODE:

                    String name = node.getNodeName();

                    // Each element child's name is compared with the tag of every table entry. A
                    // child whose name matches no entry is dropped without error.
                    for (Class itemClass : itemClasses) {
                        if (name.equals(XMLParse.getTag(itemClass))) {
                            subElements.add(loadSubElement(node, itemClass, elem, environment));
                        }
                    }
            }
        }

        // add them to parent now
        elem.getItemGroupsContentInterfaceList().addAll(subElements);


        return elem;

    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ItemGroups) {
            ItemGroups elem = (ItemGroups) element;
            super.saveElement(elem, environment);

            // A child whose parser class is not in itemClasses is skipped without writing
            // anything. The break stops at the first matching entry.
            for (ItemGroupsContentInterface content : elem.getItemGroupsContentInterfaceList()) {

                for (Class itemClass : itemClasses) {
                    if (itemClass == XMLParse.getParserForElement(content.getClass())) {
                        saveSubElement((ReportElement) content, itemClass, environment);
                        break;
                    }
                }
            }



            return true;
        }
        // False means the element was not an ItemGroups and nothing was written.
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomItemGroups) {
            RomItemGroups elem = (RomItemGroups) rombean;
            super.saveElement(elem);


            // Uses the same filter as the model save, but matches on the parser registered for the
            // Rom bean's class.
            for (RomItemGroupsContentInterface content : elem.getItemGroupsContentInterfaceList()) {

                for (Class itemClass : itemClasses) {
                    if (itemClass == XMLParse.getParserForRomBean(content.getClass())) {
                        saveRomSubElement((RomReportElement) content, itemClass);


                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
