/*
 * Converts a query Argument to and from XML as type and purpose attributes plus one value
 * sub-element of eight kinds: string, reference, int, double, boolean, expression, missing or
 * coordinate. Loading scans the DOM children and hands the first recognised value element to its
 * matching XML class. Saving checks the value's runtime class and writes the corresponding
 * element. The live-model and Rom-model save overloads use the same element names the loader
 * recognises.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.CoordinateValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.ExpressionValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.MissingValue;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgument;
import com.ralnoro.bireport.models.rom.data.live.query.RomBooleanValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomCoordinateValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomDoubleValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomExpressionValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomIntValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomMissingValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomReferenceValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomStringValue;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

import org.w3c.dom.Node;

public class XMLArgument extends XMLReportElement {
	public final static String ElementName = "Argument";
	
	//attributes on the Argument element
	private final static String ATTR_type = "type";
	private final static String ATTR_purpose = "purpose";
	
	/**
	 * Builds the Argument from its attributes first, then sets its parent and lets the base class
	 * read shared content before the children are scanned.
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Argument elem = new Argument();
		// The type setter receives the parse environment as well as the raw attribute text.
		elem.setType(this.loadAttribute(ATTR_type), environment);
		elem.setPurpose(this.loadAttribute(ATTR_purpose));
		elem.setParent(parent);
		super.loadElement((ReportElement)elem, parent, environment);
		
		// Walks the direct children only, and the node-type check skips text, comment and other
		// non-element nodes.
		Node node = this.getDomElement().getFirstChild();
		while(node != null) {
			int type = node.getNodeType();
			if(type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				ArgumentValueInterface avi = null;
					// Each element name selects the XML class that parses it. An unrecognised name
					// leaves avi null, and the scan moves on to the next sibling.
					if(name.equals("StringValue")) {
						avi = (ArgumentValueInterface) this.loadSubElement("StringValue", node, XMLStringValue.class, elem, environment);
					}else if(name.equals("ReferenceValue")){
						avi = (ArgumentValueInterface) this.loadSubElement("ReferenceValue", node, XMLReferenceValue.class, elem, environment);
					}else if(name.equals("IntValue")){
						avi = (ArgumentValueInterface) this.loadSubElement("IntValue", node, XMLIntValue.class, elem, environment);
					}else if(name.equals("DoubleValue")){
						avi = (ArgumentValueInterface) this.loadSubElement("DoubleValue", node, XMLDoubleValue.class, elem, environment);
					}else if(name.equals(XMLBooleanValue.ElementName)){
						avi = (ArgumentValueInterface) this.loadSubElement(XMLBooleanValue.ElementName, node, XMLBooleanValue.class, elem, environment);
					}else if(name.equals("ExpressionValue")){
						avi = (ArgumentValueInterface) this.loadSubElement("ExpressionValue", node, XMLExpressionValue.class, elem, environment);
					}else if(name.equals("MissingValue")){
						avi = (ArgumentValueInterface) this.loadSubElement("MissingValue", node, XMLMissingValue.class, elem, environment);
					}else if(name.equals(XMLCoordinateValue.ElementName)) {
						avi = (ArgumentValueInterface) this.loadSubElement(XMLCoordinateValue.ElementName, node, XMLCoordinateValue.class, elem, environment);
					}
					// The first child that yields a value ends the scan, so any later value
					// elements are ignored. For example, with an IntValue followed by a
					// StringValue, only the IntValue is kept.
					if(avi != null) {
						elem.setArgumentValue(avi);
						break;
					}
			}
			node = node.getNextSibling();
		}
		
		// Reached when no child produced a value, including an Argument with no children at all.
		// The element is still returned, with only a warning recorded in the environment.
		if(elem.getArgumentValue() == null){
			environment.addWarning("Warning: An <"+ElementName+"> element is missing a required sub-element.");
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if(element instanceof Argument){
			Argument elem = (Argument)element;
			super.saveElement(elem, environment);
			
			// Here the attributes are written after the base class's save, whereas the Rom
			// overload writes them before it.
			saveAttribute(ATTR_type, elem.getType());
			saveAttribute(ATTR_purpose, elem.getPurpose());
			ArgumentValueInterface argValue = elem.getArgumentValue();
        	// A null value writes no sub-element, which on reload triggers the missing-sub-element
        	// warning.
        	if(argValue!=null){
        		// The instanceof checks are independent rather than chained with else. Each maps a
        		// value class to the same element name the loader recognises.
        		if(argValue instanceof StringValue){
        			saveSubElement("StringValue", (StringValue)argValue, XMLStringValue.class, environment);
        		}
        		if(argValue instanceof ReferenceValue) {
        			saveSubElement("ReferenceValue", (ReferenceValue)argValue, XMLReferenceValue.class, environment);
        		}
        		if(argValue instanceof IntValue){
        			saveSubElement("IntValue", (IntValue)argValue, XMLIntValue.class, environment);
        		}
        		if(argValue instanceof DoubleValue){
        			saveSubElement("DoubleValue", (DoubleValue)argValue, XMLDoubleValue.class, environment);
        		}
        		if(argValue instanceof BooleanValue){
        			saveSubElement(XMLBooleanValue.ElementName, (BooleanValue)argValue, XMLBooleanValue.class, environment);
        		}
        		if(argValue instanceof ExpressionValue){
        			saveSubElement("ExpressionValue", (ExpressionValue)argValue, XMLExpressionValue.class, environment);
        		}
        		if(argValue instanceof MissingValue){
        			saveSubElement("MissingValue", (MissingValue)argValue, XMLMissingValue.class, environment);
        		}
        		if(argValue instanceof CoordinateValue){
        			saveSubElement(XMLCoordinateValue.ElementName, (CoordinateValue)argValue, XMLCoordinateValue.class, environment);
        		}
        	}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Returns false, writing nothing, for anything other than a RomArgument.
		if(rombean instanceof RomArgument){
			RomArgument elem = (RomArgument)rombean;
			// Mirrors the live-model overload, but reads from the Rom value interface and writes
			// through saveRomSubElement without a parse environment.
			saveAttribute(ATTR_type, elem.getType());
			saveAttribute(ATTR_purpose, elem.getPurpose());
			super.saveElement(elem);
			RomArgumentValueInterface argValue = elem.getArgumentValue();
        	// Uses the same class-to-element mapping as the live-model save, and a null value
        	// leaves the element without a value child.
        	if(argValue!=null){
        		if(argValue instanceof RomStringValue){
        			saveRomSubElement("StringValue", (RomStringValue)argValue, XMLStringValue.class);
        		}
        		if(argValue instanceof RomReferenceValue) {
        			saveRomSubElement("ReferenceValue", (RomReferenceValue)argValue, XMLReferenceValue.class);
        		}
        		if(argValue instanceof RomIntValue){
        			saveRomSubElement("IntValue", (RomIntValue)argValue, XMLIntValue.class);
        		}
        		if(argValue instanceof RomDoubleValue){
        			saveRomSubElement("DoubleValue", (RomDoubleValue)argValue, XMLDoubleValue.class);
        		}
        		if(argValue instanceof RomBooleanValue){
        			saveRomSubElement(XMLBooleanValue.ElementName, (RomBooleanValue)argValue, XMLBooleanValue.class);
        		}
        		if(argValue instanceof RomExpressionValue){
        			saveRomSubElement("ExpressionValue", (RomExpressionValue)argValue, XMLExpressionValue.class);
        		}
        		if(argValue instanceof RomMissingValue){
        			saveRomSubElement("MissingValue", (RomMissingValue)argValue, XMLMissingValue.class);
        		}
        		if(argValue instanceof RomCoordinateValue){
        			saveRomSubElement(XMLCoordinateValue.ElementName, (RomCoordinateValue)argValue, XMLCoordinateValue.class);
        		}
        	}
			return true;
		}
		return false;
	}

}
