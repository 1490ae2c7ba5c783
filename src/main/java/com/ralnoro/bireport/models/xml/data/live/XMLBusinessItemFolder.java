/*
 * Reads and writes a folder of business items, which may hold any of the item kinds listed in
 * itemClasses, including nested folders. Loading walks the element's direct DOM children and hands
 * each one whose tag matches a listed class to that class's loader, with the new folder as the
 * child's parent. Saving goes the other way: for each content item it finds the listed class that
 * is the parser for the item's type and lets that class write the child. This holds for both the
 * model folder and its ROM bean.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.code.XMLCodeDataItem;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLGeoDataItem;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLLookupDataItem;
import com.ralnoro.bireport.models.xml.data.live.source.XMLAggregateCalculatedItem;
import com.ralnoro.bireport.models.xml.data.live.source.XMLGroupedItem;
import com.ralnoro.bireport.models.xml.data.live.source.XMLHierarchy;
import com.ralnoro.bireport.models.xml.data.live.source.XMLScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.xml.data.live.source.XMLSourcePredefinedDataItem;

import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Node;

public class XMLBusinessItemFolder extends XMLReportElement {
public static final String ElementName = "BusinessItemFolder";

public static final String ATTR_LABEL = "label";

//@formatter:off
@SuppressWarnings("rawtypes")
private static final Class[] itemClasses = {
	XMLAggregateFilterItem.class,
	XMLLookupDataItem.class,
	XMLAggregateCalculatedItem.class,
	XMLBusinessItemFolder.class,
	XMLCalculatedItem.class,
	XMLCodeDataItem.class,
	XMLCrossEffectInteraction.class,
	XMLSplineEffect.class,
	XMLDataItem.class,
	XMLDynamicDataItem.class,
	XMLGeneratedDataItem.class,
	XMLGeoDataItem.class,
	XMLGroupedItem.class,
	XMLHierarchy.class,
	XMLRelationalFilterItem.class,
	XMLScopedAggregateCalculatedItem.class,
	XMLSourcePredefinedDataItem.class
	};
//@formatter:on

	@SuppressWarnings("unchecked")
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		BusinessItemFolder elem = new BusinessItemFolder();
		// The label is optional and defaults to null when the attribute is absent.
		elem.setLabel(loadAttribute(ATTR_LABEL, null));
		elem.setParent(parent);

		super.loadElement(elem, parent, environment);

		// Children are gathered first and then added to the folder's content list in one step
		// after the walk, in document order.
		ArrayList loadedItems = new ArrayList();
		Node node = getDomElement().getFirstChild();
		while (node != null) {
			int type = node.getNodeType();
			// Text, comment and other non-element nodes are passed over.
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();

				// A child whose tag matches none of the itemClasses entries is ignored.
				for (Class c : itemClasses) {
					if (name.equals(XMLParse.getTag(c))) {
						loadedItems.add(loadSubElement(node, c, elem, environment));
					}
				}
			}
			node = node.getNextSibling();
		}
		elem.getBusinessItemFolderContentList().addAll(loadedItems);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof BusinessItemFolder) {
			BusinessItemFolder elem = (BusinessItemFolder) element;

			saveAttribute(ATTR_LABEL, elem.getLabel());
			super.saveElement(elem, environment);

			// Content items whose type has no parser among itemClasses are not written, and the
			// first matching class ends the search.
			for (BusinessItemFolderContentInterface contentItem : elem.getBusinessItemFolderContentList()) {
				for (Class c : itemClasses) {
					if (c == XMLParse.getParserForElement(contentItem.getClass())) {
						saveSubElement((ReportElement) contentItem, c, environment);
						break;
					}
				}
			}

			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomBusinessItemFolder) {
			RomBusinessItemFolder elem = (RomBusinessItemFolder) rombean;

			// Unlike the model path above, the ROM label is written with an empty-string default.
			saveAttribute(ATTR_LABEL, elem.getLabel(), "");
			super.saveElement(elem);

			for (RomBusinessItemFolderContentInterface contentItem : elem.getBusinessItemFolderContentList()) {
				for (Class c : itemClasses) {
					if (c == XMLParse.getParserForRomBean(contentItem.getClass())) {
						saveRomSubElement((RomReportElement) contentItem, c);
						break;
					}
				}
			}

			return true;
		}
		return false;
	}
}
