/*
 * Builds a BusinessItems container from its DOM children and writes it back out. On load, each
 * element child is matched by tag name against a fixed list of parser classes, and the matching
 * parser's result is added to the content list in document order. On save, each content item's
 * parser and tag are looked up from the item's runtime class through XMLParse, so the order of
 * items in the list is the order written. Children with no matching tag on load, and items with no
 * parser or tag on save, are skipped without error.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLAggregateFilterItem;
import com.ralnoro.bireport.models.xml.data.live.XMLRelationalFilterItem;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLLookupDataItem;
import com.ralnoro.bireport.models.xml.data.live.query.XMLSyntheticDataItem;
import com.ralnoro.bireport.models.xml.data.live.query.XMLSyntheticDataItemSet;

import java.io.IOException;

import org.w3c.dom.Node;

/**
 * Contains the business items: filter items, multidimensional, predefined, relational,
 * lookup and synthetic data items, synthetic data item sets and synthetic items.
 * 
 *
 */
public class XMLBusinessItems extends XMLReportElement {
	public static final String ElementName = "BusinessItems";

    /**
    * Parsers for the child element types that may occur within BusinessItems
    */
    private static Class[] childTypeParsers = 
    	new Class[] {
         XMLAggregateFilterItem.class, 
         XMLRelationalFilterItem.class,
         XMLMultidimensionalDataItem.class,
         XMLPredefinedDataItem.class, 
         XMLRelationalDataItem.class,
         XMLLookupDataItem.class,
         XMLSyntheticDataItem.class,
         XMLSyntheticDataItemSet.class,
         XMLSyntheticItems.class
        };
 
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		BusinessItems elem = new BusinessItems();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// create the children elements from the dom
	    for (Node child = getDomElement().getFirstChild(); child != null; child = child.getNextSibling()) {
	      int type = child.getNodeType();
	      // Text, comment and other non-element nodes are passed over.
	      if (type == Node.ELEMENT_NODE) {
	        BusinessItemsContentInterface content = null; 
	        // determine the child element type, and call the appropriate context parser
	        String nodeName = child.getNodeName();
	        // The loop does not stop at a match: every parser whose tag equals the node name is
	        // invoked, and the last such result is the one kept.
	        for (Class parser : childTypeParsers) {
	          if (nodeName.equals(XMLParse.getTag(parser))) {
	        	  content = (BusinessItemsContentInterface)loadSubElement(child, parser, elem, environment);
	          }
	        }
	        // if a valid child element was found add it to the list
	        if (content != null) {
	        	elem.getBusinessItemsContentList().add(content);
	        }
	      }
	    }
		return elem;
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof BusinessItems) {
        	BusinessItems businessItems = (BusinessItems)element;
        	super.saveElement(businessItems, environment);
    		for (BusinessItemsContentInterface item : businessItems.getBusinessItemsContentList()) {
    		  // The parser comes from the item's runtime class, not from childTypeParsers, so
    		  // saving relies on XMLParse's registry.
    		  Class parserClass = XMLParse.getParserForElement(item.getClass());
    		  if (parserClass != null) {
    			 String tag = XMLParse.getTag(parserClass);
    			 if (tag != null) {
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
        if (rombean instanceof RomBusinessItems) {
        	RomBusinessItems elem = (RomBusinessItems)rombean;
        	super.saveElement(elem);
        	// A null ROM content list writes only the container's own attributes.
        	if (elem.getBusinessItemsContentList()!=null) {
        		for (RomBusinessItemsContentInterface item : elem.getBusinessItemsContentList()) {
        			Class parserClass = XMLParse.getParserForRomBean(item.getClass());
        			if (parserClass != null) {
        				String tag = XMLParse.getTag(parserClass);
        				if (tag != null) {
        					// The tag found for the parser is passed explicitly, so the child
        					// element is named after its parser.
        					saveRomSubElement(tag, (RomReportElement) item, parserClass);
        				}
        			}
        		}
        	}
        	return true;
        }
		return false;
	}

}
