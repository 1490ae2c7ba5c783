/*
 * Converts the top-level Arguments container of a query to and from XML. It has no attributes of
 * its own, and its ordered children are Argument, ListArgument and ArgumentGroup elements, each
 * delegated to its own XML class. Groups may nest further through XMLArgumentGroup. Both save
 * overloads write the base content first, then the children.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgument;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup;
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.data.live.query.RomListArgument;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLArguments extends XMLReportElement {
	public final static String ElementName = "Arguments";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Arguments elem = new Arguments();
		elem.setParent(parent);
		super.loadElement((ReportElement)elem, parent, environment);

		// Loaded children go straight into the element's own argument list.
		List<ArgumentsChildInterface> varList = elem.getArgumentList();
		Node node = this.getDomElement().getFirstChild();
		// Only direct element children are examined, and text and comment nodes fail the node-type
		// check.
		while(node != null) {
			int type = node.getNodeType();
			if(type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				// There are three recognised names. Any other element, including a stray value
				// element such as StringValue, is skipped silently.
				if(name.equals(XMLArgument.ElementName)) {
					varList.add((ArgumentsChildInterface) this.loadSubElement(XMLArgument.ElementName, node, XMLArgument.class, elem, environment));
				}
				if(name.equals("ListArgument")) {
					varList.add((ArgumentsChildInterface) this.loadSubElement("ListArgument", node, XMLListArgument.class, elem, environment));
				}
				if(name.equals(XMLArgumentGroup.ElementName)) {
					varList.add((ArgumentsChildInterface) this.loadSubElement(XMLArgumentGroup.ElementName, node, XMLArgumentGroup.class, elem, environment));
				}
			}
			node = node.getNextSibling();
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false for any other element type, writing nothing.
		if(element instanceof Arguments){
			Arguments elem = (Arguments)element;
			super.saveElement(elem, environment);

			List<ArgumentsChildInterface> variableList = elem.getArgumentList();

			// A null list writes the Arguments element with no children, the same output an empty
			// list gives.
			if(variableList!=null){
				for(ArgumentsChildInterface var:variableList){
					// The runtime class of each child selects the element name, so the output uses
					// the same three names the loader reads, in list order.
					if(var instanceof Argument){
						saveSubElement(XMLArgument.ElementName,(Argument)var,XMLArgument.class,environment);
					}
					if(var instanceof ListArgument){
						saveSubElement("ListArgument",(ListArgument)var,XMLListArgument.class,environment);
					}
					if(var instanceof ArgumentGroup){
						saveSubElement(XMLArgumentGroup.ElementName, (ArgumentGroup)var, XMLArgumentGroup.class, environment);
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomArguments){
			RomArguments elem = (RomArguments)rombean;
			super.saveElement(elem);
			// The Rom model exposes its children through getArgInterfaceList rather than
			// getArgumentList.
			List<RomArgumentsChildInterface> variableList = elem.getArgInterfaceList();

			if(variableList != null){
				for(RomArgumentsChildInterface var:variableList){
					// Same class-to-element mapping as the live-model save, written without a
					// parse environment.
					if(var instanceof RomArgument){
						saveRomSubElement(XMLArgument.ElementName, (RomArgument)var, XMLArgument.class);
					}

					if(var instanceof RomListArgument){
						saveRomSubElement("ListArgument", (RomListArgument)var, XMLListArgument.class);
					}

					if(var instanceof RomArgumentGroup){
						saveRomSubElement(XMLArgumentGroup.ElementName, (RomArgumentGroup)var, XMLArgumentGroup.class);
					}
				}
			}
			return true;
		}
		return false;
	}

}
