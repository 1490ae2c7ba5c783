/*
 * Maps a ConditionScopes element between XML and two in-memory models: the ReportElement tree,
 * which is built on load and saved through a parse environment, and the Rom beans, which are saved
 * without one. Loading creates the container, links it to its parent and runs the base-class load.
 * It then walks the DOM children and turns each ScopeItem, IntersectionScope or GrandTotalScope
 * element into a list entry through that element's own XML mapper class. Both save paths write the
 * base-class content first, then write one child element per list entry, choosing the tag and
 * mapper by the entry's runtime type.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.ConditionScopes;
import com.ralnoro.bireport.models.conditions.ConditionScopesElementInterface;
import com.ralnoro.bireport.models.conditions.GrandTotalScope;
import com.ralnoro.bireport.models.conditions.IntersectionScope;
import com.ralnoro.bireport.models.conditions.ScopeItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomConditionScopes;
import com.ralnoro.bireport.models.rom.conditions.RomConditionScopesElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope;
import com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope;
import com.ralnoro.bireport.models.rom.conditions.RomScopeItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLConditionScopes extends XMLReportElement {

	public static final String ElementName = "ConditionScopes";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		ConditionScopes elem = new ConditionScopes();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// Children are appended directly to the element's own list, so the loaded order follows
		// document order.
		List<ConditionScopesElementInterface> varList = elem.getConditionScopesList();

		for (Node node = getDomElement().getFirstChild(); node != null; node = node
				.getNextSibling()) {

			int type = node.getNodeType();
			// Only element nodes are considered; text, whitespace and comment nodes between tags
			// are skipped.
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				// Names are compared exactly and case-sensitively, and a child with any other tag
				// name is ignored without error.
				if (name.equals("ScopeItem"))
					varList.add((ConditionScopesElementInterface) loadSubElement("ScopeItem",
							node, XMLScopeItem.class, elem, environment));
				if (name.equals("IntersectionScope"))
					varList.add((ConditionScopesElementInterface) loadSubElement(
							"IntersectionScope", node, XMLIntersectionScope.class, elem,
							environment));
				if (name.equals("GrandTotalScope"))
					varList.add((ConditionScopesElementInterface) loadSubElement(
							"GrandTotalScope", node, XMLGrandTotalScope.class, elem, environment));
			}

		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {

		// Any other element type returns false and nothing is written, signalling that this mapper
		// did not handle it.
		if (element instanceof ConditionScopes) {
			ConditionScopes elem = (ConditionScopes) element;
			super.saveElement(elem, environment);

			List<ConditionScopesElementInterface> variableList = elem.getConditionScopesList();
			// A null list writes only the base-class content, and entries of a type other than the
			// three handled ones are skipped.
			if (variableList != null)
				for (ConditionScopesElementInterface conditionScopeVar : variableList) {
					if (conditionScopeVar instanceof ScopeItem)
						saveSubElement("ScopeItem", (ScopeItem) conditionScopeVar,
								XMLScopeItem.class, environment);
					else if (conditionScopeVar instanceof IntersectionScope)
						saveSubElement("IntersectionScope",
								(IntersectionScope) conditionScopeVar, XMLIntersectionScope.class,
								environment);
					else if (conditionScopeVar instanceof GrandTotalScope)
						saveSubElement("GrandTotalScope",
								(GrandTotalScope) conditionScopeVar,
								XMLGrandTotalScope.class, environment);
				}

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {

		// This mirrors the environment-based save for Rom beans, using the Rom subclasses to pick
		// the same three tag names and mapper classes.
		if (rombean instanceof RomConditionScopes) {
			RomConditionScopes elem = (RomConditionScopes) rombean;
			super.saveElement(elem);

			List<RomConditionScopesElementInterface> variableList = elem.getConditionScopesList();
			if (variableList != null)
				for (RomConditionScopesElementInterface conditionScopeVar : variableList) {
					if (conditionScopeVar instanceof RomScopeItem)
						saveRomSubElement("ScopeItem", (RomScopeItem) conditionScopeVar,
								XMLScopeItem.class);
					else if (conditionScopeVar instanceof RomIntersectionScope)
						saveRomSubElement("IntersectionScope",
								(RomIntersectionScope) conditionScopeVar,
								XMLIntersectionScope.class);
					else if (conditionScopeVar instanceof RomGrandTotalScope)
						saveRomSubElement("GrandTotalScope",
								(RomGrandTotalScope) conditionScopeVar,
								XMLGrandTotalScope.class);
				}

			return true;
		}
		return false;
	}

}
