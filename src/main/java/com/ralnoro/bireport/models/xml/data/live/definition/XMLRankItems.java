/*
 * Loads and saves a container of rank items, whose children may be detail rank items or plain rank
 * items. Loading creates the container and runs the shared report-element load. It then walks the
 * DOM children in document order, picks a child parser by matching each element's tag against the
 * parser list, and adds every non-null result. Saving writes the container's own attributes and
 * then each child through the parser registered for that child's class, from either a model
 * element or a ROM bean.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.definition.RankItemsChildInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItemsChildInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

import org.w3c.dom.Node;

/**
 * 
 * This class handles the loading and saving of specific
 * attributes pertaining to the <code>RankItems</code> element/model.
 * To do this, it begins the parsing of the XML element for this class. 
 */
public class XMLRankItems extends XMLReportElement{

	/**
	 * Element name for ranking definition
	 */
	public static final String ElementName = "RankItems";

	/*****************************************************************************
	 *
	 * Parser entries for loading/saving
	 *
	 *****************************************************************************/

	/*
	 *  Child types that can be parsed.
	 */
	@SuppressWarnings("unchecked")
	private static Class[] childTypeParsers = new Class[]{XMLDetailRankItem.class
		, XMLRankItem.class	
	};

	/*****************************************************************************
	 *
	 * Loading
	 *
	 *****************************************************************************/

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

		RankItems elem = new RankItems();
		elem.setParent(parent);

		// Shared attributes are loaded before any child, and the parent is already set on the
		// container.
		super.loadElement(elem, parent, environment);

		//  children:

		for (Node child = getDomElement().getFirstChild(); child != null; child = child.getNextSibling()) {
			int type = child.getNodeType();
			// Text, comment and other non-element nodes are skipped.
			if (type == Node.ELEMENT_NODE) {
				RankItemsChildInterface content = null;
				String nodeName = child.getNodeName();
				for (@SuppressWarnings("unchecked") Class parser : childTypeParsers) {
					// Parsers are tried in the order of the array and the first tag match wins; an
					// element whose tag matches no parser is skipped without error.
					if (nodeName.equals(XMLParse.getTag(parser))) {
						content = (RankItemsChildInterface) loadSubElement(child, parser, elem, environment);
						break;
					}
				}
				// A null result from the sub-element load is not added, so the list holds only
				// loaded children, in document order.
				if (content != null) {
					elem.add(content);
				}
			}
		}
		return elem;
	}

	/*****************************************************************************
	 *
	 * Saving
	 *
	 *****************************************************************************/


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof RankItems) {
			RankItems elem = (RankItems) element;

			//  self
			super.saveElement(elem, environment);

			//  now parse children:

			for (RankItemsChildInterface childItem : elem.getRankItemList()) {
				// The parser comes from the child's runtime class rather than from the tag list
				// used on load.
				@SuppressWarnings("unchecked") Class parser = XMLParse.getParserForElement(childItem.getClass());			
				// Children are written in list order, after the container's own attributes.
				saveSubElement((ReportElement) childItem, parser, environment);
			}
			return true;
		} else return false;
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomRankItems) {
            RomRankItems elem = (RomRankItems) rombean;

            //  self
            super.saveElement(elem);

            //  now parse children:

            for (RomRankItemsChildInterface childItem : elem.getRankItemList()) {
                // ROM children are matched by bean class through the ROM lookup, then written with
                // the ROM sub-element save.
                @SuppressWarnings("unchecked") Class parser = XMLParse.getParserForRomBean(childItem.getClass());          
                saveRomSubElement((RomReportElement) childItem, parser);
            }
            return true;
        } else return false;
    }

}
