/*
 * Reads and writes a container holding two kinds of sort item, plain DefinedSortItem and
 * DefinedMeasureSortItem, in one ordered list. Loading walks the DOM children directly and picks,
 * for each element, the parser whose tag matches its name. The two kinds can therefore be
 * interleaved and their document order is kept. Saving looks up the parser and tag for each item's
 * runtime class through XMLParse, so each item is written back under its own tag.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.DefinedSortItem;
import com.ralnoro.bireport.models.data.result.DefinedSortItems;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItems;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

import org.w3c.dom.Node;

public class XMLDefinedSortItems extends XMLReportElement
{
    public final static String ElementName = "DefinedSortItems";
    public final static String ColumnElementName = "DefinedColumnSortItems";
    public final static String RowElementName = "DefinedRowSortItems";
   
    /**
     * These are the candidate parsers for child elements; each child's node name is compared with
     * XMLParse.getTag of every entry.
     */
    private static Class[] childTypeParsers = { XMLDefinedSortItem.class, XMLDefinedMeasureSortItem.class };
   
	@SuppressWarnings({"unchecked"})
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        DefinedSortItems elem = new DefinedSortItems();

        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
       
        // load child element nodes as sort items
		Node node = getDomElement().getFirstChild();
        while (node != null)
        {
            int type = node.getNodeType();
            // Only element nodes are handled; text, comment and other node types fall through and
            // are skipped.
            switch (type)
            {
                case Node.ELEMENT_NODE:
                    {
                        DefinedSortItem content = null;

                        String nodeName = node.getNodeName();
                        // Every parser is tried with no break, so if two tags matched the same
                        // name, the later parser's result would be kept.
                        for (Class parser : childTypeParsers)
                        {
                            if (nodeName.equals(XMLParse.getTag(parser)))
                                content = (DefinedSortItem)loadSubElement(node, parser, elem, environment);
                        }
                       
                        // A child whose name matches no parser leaves content null and is not
                        // added.
                        if (content != null)
                            elem.add(content);
                    }
                    break;
            }
           
            node = node.getNextSibling();
        }

        return elem;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof DefinedSortItems)
        {
            DefinedSortItems elem = (DefinedSortItems)element;

            super.saveElement(elem, environment);
            
            for (DefinedSortItem item : elem.getSortItemList())
            {
                // The parser is chosen by the item's runtime class, so a DefinedMeasureSortItem is
                // written by XMLDefinedMeasureSortItem under its own tag.
                Class parserClass = XMLParse.getParserForElement(item.getClass());
                // Items with no registered parser or tag are skipped without error.
                if (parserClass == null)
                    continue;
                String tag = XMLParse.getTag(parserClass);
                if (tag == null)
                    continue;
                saveSubElement(tag, item, parserClass, environment);
            }

            return true;
        }

        return false;
    }
    
    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
    	if (rombean instanceof RomDefinedSortItems) {
			RomDefinedSortItems elem = (RomDefinedSortItems) rombean;

			super.saveElement(elem);

			for (RomDefinedSortItem item : elem.getSortItemList()) {
                // The bean path looks up the parser by the bean class through getParserForRomBean.
                Class parserClass = XMLParse.getParserForRomBean(item.getClass());
                if (parserClass == null)
                    continue;
                String tag = XMLParse.getTag(parserClass);
                if (tag == null)
                    continue;
				saveRomSubElement(tag, item, parserClass);
			}

			return true;
		}

        return false;
    }
   
}
