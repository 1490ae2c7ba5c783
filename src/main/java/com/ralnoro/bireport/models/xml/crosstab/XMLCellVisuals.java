/*
 * Converts a CellVisuals element: a nestedElementPosition attribute plus an ordered list of visual
 * content items. Loading compares each DOM child's name with the tags of the parser classes in
 * parserClasses and loads every match with that parser, keeping document order. Saving does not
 * use that array; it looks up a parser through XMLParse from each item's runtime class, writes
 * items in list order, and skips any item with no parser.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.CellVisuals;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomCellVisuals;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellVisualsContentInterface;
import com.ralnoro.bireport.models.table.cellvisual.CellVisualsContentInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLCellRichText;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkKPI;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkLine;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/*
 * The <CellVisuals> sub-element may contain spark KPI, spark value,
 * spark line and cell rich text elements.
 */
public class XMLCellVisuals extends XMLReportElement {

	public static final String ElementName = "CellVisuals";
	public static final String ATTR_NestedElementPosition = "nestedElementPosition";
	
	/**
	 * Only loading reads this array. A child whose tag matches no entry here is ignored when
	 * loading.
	 */
	private final static Class[] parserClasses = {
												  XMLSparkKPI.class,
												  XMLSparkValue.class, 
												  XMLSparkLine.class, 
												  XMLCellRichText.class
												 };
	public XMLCellVisuals() {
		// These flags are set at construction; the model save path sets them again before each
		// content item.
		setSaveElementsOnSameLine(false);
		setContainsValues(false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CellVisuals elem = new CellVisuals();
		// Read first, with the lenient-mode flag passed to the setter alongside the raw value.
		elem.setNestedElementPosition(loadAttribute(ATTR_NestedElementPosition, null), environment.getLenientMode());
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		List<CellVisualsContentInterface> content = new ArrayList<CellVisualsContentInterface>();
		for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {
			short type = node.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				// The loop does not stop at a match, so every parser class is compared for each
				// child element.
				for (Class parser : parserClasses) {
					String tag = XMLParse.getTag(parser);
					if (name.equals(tag)) {
						content.add((CellVisualsContentInterface) loadSubElement(tag, node, parser, elem, environment));
					}
				}
			}
		}
		// Loaded items are appended to the list the new CellVisuals already holds.
		elem.getContentList().addAll(content);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof CellVisuals) {
			CellVisuals elem = (CellVisuals) element;
			saveAttribute(ATTR_NestedElementPosition, elem.getNestedElementPosition());
			super.saveElement(elem, environment);
			
            List<CellVisualsContentInterface> contentList = elem.getContentList();
            for(CellVisualsContentInterface content : contentList) 
            {
            	// The parser is chosen from the item's runtime class; a null result skips the item
            	// without any error.
            	Class parser = XMLParse.getParserForElement(content.getClass());
            	if (parser != null) {         		
            		// The flags are reset before every item, not once, so each item starts from
            		// the same layout state whatever the previous item left.
            		setSaveElementsOnSameLine(false);
            		setContainsValues(false);
            		setContainsText(false);
            		saveSubElement((ReportElement)content, parser, environment);
            	}
            }		
			
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCellVisuals) {
			RomCellVisuals elem = (RomCellVisuals) rombean;
			saveAttribute(ATTR_NestedElementPosition, elem.getNestedElementPosition());
			super.saveElement(elem);
            
            List contentList = elem.getContentList();
            for(Object obj : contentList) 
            {
            	// The raw list is cast entry by entry, so an entry that is not a
            	// RomCellVisualsContentInterface throws ClassCastException.
            	RomCellVisualsContentInterface content = (RomCellVisualsContentInterface)obj;
            	Class parser = XMLParse.getParserForRomBean(content.getClass());
            	if (parser != null) {
            		// Unlike the model path, no layout flags are reset between ROM items.
            		saveSubElement((RomReportElement)content, parser);
            	}
            }			
			return true;
		}
		return false;
	}
}
