/*
 * Converts an ArgumentGroup to and from XML as group and purpose attributes plus an ordered list
 * of children, each an Argument, a ListArgument or another ArgumentGroup. Nested groups are
 * handled by this same class, so loading and saving recurse to whatever depth the document holds.
 * Children keep their document order on load and their list order on save.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgument;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup;
import com.ralnoro.bireport.models.rom.data.live.query.RomListArgument;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentGroupChildInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLArgumentGroup extends XMLReportElement {
	public final static String ElementName = "ArgumentGroup";

	//attributes on the ArgumentGroup element
	private final static String ATTR_group = "group";
	private final static String ATTR_purpose = "purpose";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ArgumentGroup elem = new ArgumentGroup();
		elem.setGroup(loadAttribute(ATTR_group));
		// Purpose parsing is told whether the environment is in lenient mode.
		elem.setPurpose(loadAttribute(ATTR_purpose), environment.getLenientMode());
		elem.setParent(parent);
		super.loadElement((ReportElement)elem, parent, environment);

		// Children are added straight into the group's own list, so the returned element already
		// holds them.
		List<ArgumentGroupChildInterface> varList = elem.getArgumentsGroupChildInterfaceList();
		Node node = this.getDomElement().getFirstChild();
		while(node != null) {
			int type = node.getNodeType();
			if(type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				// Only these three element names are loaded. Any other child element is skipped
				// without a warning, unlike XMLArgument's missing-value check.
				if(name.equals(XMLArgument.ElementName)) {
					varList.add((ArgumentGroupChildInterface) this.loadSubElement(XMLArgument.ElementName, node, XMLArgument.class, elem, environment));
				}
				if(name.equals("ListArgument")) {
					varList.add((ArgumentGroupChildInterface) this.loadSubElement("ListArgument", node, XMLListArgument.class, elem, environment));
				}
				// A nested group re-enters this class with the current group as its parent.
				if(name.equals(XMLArgumentGroup.ElementName)) {
					varList.add((ArgumentGroupChildInterface) this.loadSubElement(XMLArgumentGroup.ElementName, node, XMLArgumentGroup.class, elem, environment));
				}
			}
			node = node.getNextSibling();
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if(element instanceof ArgumentGroup){
			ArgumentGroup elem = (ArgumentGroup)element;
			super.saveElement(elem, environment);

			saveAttribute(ATTR_group, elem.getGroup());
			saveAttribute(ATTR_purpose, elem.getPurpose());

			List<ArgumentGroupChildInterface> variableList = elem.getArgumentsGroupChildInterfaceList();

			// A null child list writes the element with its attributes but no children.
			if(variableList!=null){
				for(ArgumentGroupChildInterface var:variableList){
					// Each child's runtime class picks the element name, matching the names the
					// loader accepts, so a saved group reloads with the same child order.
					if(var instanceof Argument){
						saveSubElement(XMLArgument.ElementName,(Argument)var,XMLArgument.class,environment);
					}
					if(var instanceof ListArgument){
						saveSubElement("ListArgument", (ListArgument)var,XMLListArgument.class,environment);
					}
					if(var instanceof ArgumentGroup){
						saveSubElement(XMLArgumentGroup.ElementName, (ArgumentGroup)var,XMLArgumentGroup.class,environment);
					}
				}
			}

			return true;
		}
		return false;
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomArgumentGroup){
			RomArgumentGroup elem = (RomArgumentGroup)rombean;

			// In the Rom overload the attributes are written before the base save, and the
			// children come from RomArgumentGroup.getArgumentList.
			saveAttribute(ATTR_group, elem.getGroup());
			saveAttribute(ATTR_purpose, elem.getPurpose());

			super.saveElement(elem);
			List<RomArgumentGroupChildInterface> variableList = elem.getArgumentList();

			if(variableList!=null){
				// Same three-way mapping as the live-model save, using the Rom child types and
				// saveRomSubElement.
				for(RomArgumentGroupChildInterface var:variableList){
					if(var instanceof RomArgument){
						saveRomSubElement(XMLArgument.ElementName,(RomArgument)var,XMLArgument.class);
					}
					if(var instanceof RomListArgument){
						saveRomSubElement("ListArgument", (RomListArgument)var,XMLListArgument.class);
					}
					if(var instanceof RomArgumentGroup){
						saveRomSubElement(XMLArgumentGroup.ElementName, (RomArgumentGroup)var,XMLArgumentGroup.class);
					}
				}
			}
			return true;
		}
		return false;
	}
}
