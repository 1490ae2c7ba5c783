/*
 * Reads and writes a Parameter, which is a key/value pair. Loading sets the key, the value and the
 * parent, then runs the base load. Both save paths, for the live model and for RomParameter beans,
 * write the two attributes before the base data. When given a different element type they return
 * false.
 */
package com.ralnoro.bireport.models.xml.web;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.web.RomParameter;
import com.ralnoro.bireport.models.web.Parameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/** XML Loader for Parameter class.  **/
public class XMLParameter extends XMLReportElement {
	public static final String ElementName = "Parameter"; 


	// ===== Attributes
	private static final String ATTR_parameterKey = "key";
	/**
	 * The value attribute is read and written as a plain string, with no conversion.
	 */
	private static final String ATTR_value = "value";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		
		Parameter elem = new Parameter();

		// Attributes
		elem.setParameterKey(loadAttribute(ATTR_parameterKey));
		elem.setValue(loadAttribute(ATTR_value));
		// The parent is set after both attributes and before the base class load.
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Any other element type is left unwritten, and false is returned.
		if (element instanceof Parameter) {
			Parameter elem = (Parameter) element;
			
			// Attributes
			saveAttribute(ATTR_parameterKey, elem.getParameterKey());
			saveAttribute(ATTR_value, elem.getValue());
			
			// The attributes are written first, then the base class data.
			super.saveElement(elem, environment);

			
			return true;
		}
		return false;
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomParameter) {
			RomParameter elem = (RomParameter) rombean;
			
			// Attributes
			saveAttribute(ATTR_parameterKey, elem.getParameterKey());
			saveAttribute(ATTR_value, elem.getValue());
			
			// Same order as the live path: attributes, then base data.
			super.saveElement(elem);

			
			return true;
		}
		return false;
	}

}
