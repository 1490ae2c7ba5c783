/*
 * Maps an IntersectionScope element whose content is a list of ScopeItem children. Loading creates
 * the scope, links it to its parent and runs the base-class load. It then walks the DOM children,
 * parsing each element named ScopeItem through XMLScopeItem and appending it in document order.
 * Both save paths write the base-class content and then one ScopeItem element per list entry.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.IntersectionScope;
import com.ralnoro.bireport.models.conditions.ScopeItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope;
import com.ralnoro.bireport.models.rom.conditions.RomScopeItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLIntersectionScope extends XMLReportElement {

	public static final String ElementName = "IntersectionScope";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		IntersectionScope elem = new IntersectionScope();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		List<ScopeItem> varList = elem.getScopeItemList();
		
		// Only element nodes named exactly ScopeItem are loaded; text nodes and any other elements
		// are skipped.
		for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {

			int type = node.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				if (name.equals("ScopeItem"))
					varList.add((ScopeItem)
							loadSubElement("ScopeItem", node, XMLScopeItem.class, elem, environment));
			}

		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {

		if (element instanceof IntersectionScope) {
			IntersectionScope elem = (IntersectionScope) element;
			super.saveElement(elem, environment);
			
			List<ScopeItem> variableList = elem.getScopeItemList();
			// A null list writes only the scope's own content.
			if (variableList != null)
				for (ScopeItem conditionScopeVar : variableList) {
					if (conditionScopeVar instanceof ScopeItem)
						saveSubElement("ScopeItem", conditionScopeVar, XMLScopeItem.class, environment);
				}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {

		// This is the Rom counterpart of the save above, using RomScopeItem entries and no parse
		// environment.
		if (rombean instanceof RomIntersectionScope) {
			RomIntersectionScope elem = (RomIntersectionScope) rombean;
			super.saveElement(elem);
			
			List<RomScopeItem> variableList = elem.getScopeItemList();
			if (variableList != null)
				for (RomScopeItem conditionScopeVar : variableList) {
					if (conditionScopeVar instanceof RomScopeItem)
						saveRomSubElement("ScopeItem", conditionScopeVar, XMLScopeItem.class);
				}
			return true;
		}
		return false;
	}

}
