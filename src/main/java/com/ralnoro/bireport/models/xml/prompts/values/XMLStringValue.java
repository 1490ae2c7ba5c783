/*
 * Maps a single string value between XML and StringValue. The text can come from a value attribute
 * or from the element's text content, and an optional dynamicValue attribute sits alongside it.
 */
package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.prompts.values.StringValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLStringValue extends XMLReportElement  {
	
	public static final String ElementName = "String";
	public static final String ATTR_Value = "value" ;
	private static final String ATTR_dynamicValue= "dynamicValue";
	
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		StringValue elem = new StringValue();
		// The attribute defaults to "", and only a non-empty value is stored. An absent or empty
		// attribute therefore leaves the value null, which triggers the text-content fallback
		// after the base load; for example, value="" with text abc loads as abc.
		String valueAttr = loadAttribute(ATTR_Value, "");
		if (Utils.isNotEmpty(valueAttr)) {
		    elem.setValue(valueAttr);
		}
		elem.setDynamicValue(loadAttribute(ATTR_dynamicValue), xmlEnv.getLenientMode());
		elem.setParent(parent);
		super.loadElement(elem, parent, xmlEnv);
		
		if (elem.getValue() == null ) {
            // no value attribute: fall back to the element's text content
		    elem.setValue(loadValue());
		}
		return elem;
	}


	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		if (element instanceof StringValue) {
			StringValue elem = (StringValue) element;
			saveAttribute(ATTR_dynamicValue, elem.getDynamicValue());
			super.saveElement(elem, xmlEnv);
			// The value is always written as text content, never as the value attribute, so on
			// reload it comes back through the fallback path. It is written after the base
			// attributes.
			saveValue(elem.getValue());
			return true;
		}
		return false;
	}

	public boolean saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomStringValue) {

			RomStringValue elem = (RomStringValue) rombean;
			// Unlike the model-based save, this path passes an explicit null default for
			// dynamicValue.
			saveAttribute(ATTR_dynamicValue, elem.getDynamicValue(), null);
			super.saveElement(elem);
			saveValue(elem.getValue());
			return true;
		}
		return false;
	}

}
