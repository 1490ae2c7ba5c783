/*
 * Reads and writes a RowRankItems element in report XML. Loading builds a RowRankItems under the
 * given parent, lets the base class read the common content, then hands the element's rank item
 * list to XMLMultidimensionalRankItems to fill. Saving has two forms, one for the ReportElement
 * model and one for the Rom bean model. Each checks the type, writes the common part through the
 * base class, then writes every rank child through the parser that XMLParse finds for that child's
 * class.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.data.live.definition.RowRankItems;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRowRankItems;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLRowRankItems extends XMLReportElement {
	
	public static final String ElementName = "RowRankItems";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		RowRankItems elem = new RowRankItems();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The helper receives the element's own rank item list together with the element, after
		// the parent link and the base content are in place.
		XMLMultidimensionalRankItems.loadMultidimensionalRankItems(this, elem.getRankItemList(), elem, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// A false result tells the caller this parser does not handle the element, and nothing has
		// been written.
		if (!(element instanceof RowRankItems))
			return false;
		RowRankItems elem = (RowRankItems) element;
		super.saveElement(elem, environment);
		for (MultidimensionalRankItemsChildInterface childItem : elem.getRankItemList()) {
			@SuppressWarnings("rawtypes")
			Class parser = XMLParse.getParserForElement(childItem.getClass());
			saveSubElement((ReportElement) childItem, parser, environment);
		}
		return true;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The Rom bean path follows the same steps, using the Rom lookup and the Rom sub-element
		// writer.
		if (!(rombean instanceof RomRowRankItems))
			return false;
		RomRowRankItems elem = (RomRowRankItems) rombean;
		super.saveElement(elem);
		for (RomMultidimensionalRankItemsChildInterface childItem : elem.getRankItemList()) {
			@SuppressWarnings("rawtypes")
			Class parser = XMLParse.getParserForRomBean(childItem.getClass());
			saveRomSubElement((RomReportElement) childItem, parser);
		}
		return true;
	}
}
