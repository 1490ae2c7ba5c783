/*
 * Loads and saves the SortItems container, whose children can be plain sort items or measure sort
 * items. Loading walks the DOM children of this element and picks a child parser by comparing each
 * tag with the tag of every parser in a fixed table. Saving goes the other way: it looks up a
 * parser from each item's runtime class and writes the item under that parser's tag. Children with
 * an unknown tag on load, and items with no parser or tag on save, are skipped without error.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.SortItem;
import com.ralnoro.bireport.models.data.live.SortItems;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomSortItem;
import com.ralnoro.bireport.models.rom.data.live.RomSortItems;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMeasureSortItem;

import java.io.IOException;
import java.util.Iterator;

import org.w3c.dom.Node;

public class XMLSortItems extends XMLReportElement {

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException 
	{
		SortItems elem = new SortItems();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// load each child element with the parser whose tag matches it
	    for (Node child = getDomElement().getFirstChild(); child!=null; child = child.getNextSibling()) {
	        int type = child.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				SortItem content=null;
				String nodeName=child.getNodeName();
				// The loop does not stop at a match: every parser whose tag equals the node name
				// loads the node, and the last result is kept. Each listed parser must produce a
				// SortItem, or the cast fails.
				for (Class parser : childTypeParsers) {				
					if (nodeName.equals(XMLParse.getTag(parser))) {
						content=(SortItem)loadSubElement(child, parser, elem, environment);							
					}
				}
				if(content!=null)
					elem.add(content);
			}			
	     }
			
		return elem;
	}


	/**
	 * Tags are tested on load in this order.
	 */
	private static Class[] childTypeParsers = new Class[] {
		XMLSortItem.class,
		XMLMeasureSortItem.class
	};
	public static final String ElementName = "SortItems";
	
	public static final String RowElementName = "RowSortItems";
	public static final String ColumnElementName = "ColumnSortItems";

	
	
	public boolean saveElement(ReportElement element, 
			XMLParseEnvironment environment) throws IOException{
		if(element instanceof SortItems)
				{
					SortItems elem = (SortItems)element;
					super.saveElement(elem, environment);
					SortItem item = null;
					Class parserClass=null;
					String tag=null;
					// Items are written in list order, so the output order matches the model list.
					for(Iterator i = elem.getSortItemList().iterator(); i.hasNext();)
					{
						item = (SortItem)i.next();
						parserClass=XMLParse.getParserForElement(item.getClass());
						if(parserClass!=null)
						{
							tag=XMLParse.getTag(parserClass);
							if (tag!=null) {
								saveSubElement(tag,item,parserClass,environment);
							}
						} 
							
					}	
					
				} else {
					return false;
				  }
			
		return true;
	}
	public boolean saveElement(RomReportElement rombean) throws IOException 
	{
		if(rombean instanceof RomSortItems)
				{
					RomSortItems elem = (RomSortItems)rombean;
					super.saveElement(elem);
					
					RomSortItem item = null;
					Class parserClass=null;
					String tag=null;
					for(Iterator i = elem.getSortItemList().iterator(); i.hasNext();)
					{
						item = (RomSortItem)i.next();
						// The Rom path looks up the parser by the bean class instead of the model
						// class.
						parserClass=XMLParse.getParserForRomBean(item.getClass());
						if(parserClass!=null)
						{
							tag=XMLParse.getTag(parserClass);
							if (tag!=null) {
								 saveRomSubElement(tag,item,parserClass);
							}
						} 
							
					}	
					
				} else {
					return false;
				  }
			
		return true;
	}




}
