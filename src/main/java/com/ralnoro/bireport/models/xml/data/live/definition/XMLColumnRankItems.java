/*
 * Reads and writes a ColumnRankItems container holding a list of multidimensional rank items.
 * Loading creates the container and hands child parsing to
 * XMLMultidimensionalRankItems.loadMultidimensionalRankItems, which fills the container's rank
 * item list. Saving writes the container's own attributes, then each child through the parser
 * registered for that child's runtime class, looked up in XMLParse, for both model elements and
 * ROM beans.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.ColumnRankItems;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomColumnRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/*
   ColumnRankItems holds a list of multidimensional rank items,
   each saved with the parser registered for its class.
 */
public class XMLColumnRankItems extends XMLReportElement {
	public static final String ElementName = "ColumnRankItems";
	 	  
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ColumnRankItems elem = new ColumnRankItems();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// This parser, the list to fill and the new element are passed together, so the shared
		// loader reads from this element's DOM and sets children under elem.
		XMLMultidimensionalRankItems.loadMultidimensionalRankItems(this, elem.getRankItemList(), elem, environment);
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof ColumnRankItems) {
        	ColumnRankItems elem = (ColumnRankItems)element;
        	super.saveElement(elem, environment);
        	
    		// Children are written in list order after the container's attributes.
    		for (MultidimensionalRankItemsChildInterface childItem : elem.getRankItemList()) {
    			// The parser depends on each child's concrete class, so mixed rank item types in
    			// one list are each written with their own parser.
    			Class parser = XMLParse.getParserForElement(childItem.getClass());
    			saveSubElement((ReportElement)childItem, parser, environment);
    		}    		
    		return true;
        }
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomColumnRankItems) {
        	RomColumnRankItems elem = (RomColumnRankItems)rombean;
        	super.saveElement(elem);
        	
    		for (RomMultidimensionalRankItemsChildInterface childItem : elem.getRankItemList()) {
    			// ROM children are matched through the ROM bean registry rather than the model
    			// one.
    			Class parser = XMLParse.getParserForRomBean(childItem.getClass());
    			saveRomSubElement((RomReportElement)childItem, parser);
    		}  
    		return true;
        }
		return false;
	}
	
}
