/*
 * Maps a string range between XML and the StringRange model. It accepts either min and max
 * attributes or two nested String elements. Loading prefers the attributes and reads sub-elements
 * only when neither attribute is present. Saving uses sub-elements only when both bounds are
 * non-empty, and the Rom bean path always uses attributes.
 */
package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.prompts.values.StringRange;
import com.ralnoro.bireport.models.prompts.values.StringValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringRange;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLStringRange extends XMLReportElement  {
	
	public static final String ElementName = "StringRange";
	public static final String ATTR_Min = "min";
	public static final String ATTR_Max = "max";
	
	
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		StringRange elem = new StringRange();
		elem.setMin(loadAttribute(ATTR_Min, null));
		elem.setMax(loadAttribute(ATTR_Max, null));
		elem.setParent(parent);
		super.loadElement(elem, parent, xmlEnv);
		// The fallback runs only when both attributes are absent; if just one is set, the
		// sub-elements are ignored. With sub-elements "a" then "b", min becomes "a" and max
		// becomes "b". With a single sub-element only min is set, and any sub-element after the
		// second is ignored.
		if (elem.getMin()  == null && elem.getMax() == null) {
            List stringElementList = loadSubElements(XMLStringValue.class, elem, xmlEnv);		
            if (Utils.isNotEmpty(stringElementList)) {
            	elem.setMin(((StringValue) stringElementList.get(0)).getValue());
            	if (stringElementList.size() > 1) {
            		elem.setMax(((StringValue) stringElementList.get(1)).getValue());
            	}
            }
		}
		return elem;
	}

	public boolean  saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {

		if (element instanceof StringRange) {
			StringRange elem = (StringRange) element;
			boolean done = false;
			// If either bound is empty, both bounds are written as attributes and no sub-elements
			// follow, which is the form the loader reads directly.
			if (Utils.isEmpty(elem.getMax()) || Utils.isEmpty(elem.getMin())) {

				saveAttribute(ATTR_Max, elem.getMax());
				saveAttribute(ATTR_Min, elem.getMin());
				done = true;
			}

			super.saveElement(elem, xmlEnv);
			
			if (!done) {
		        // both bounds set: write them as String sub-elements
				StringValue svMin = new StringValue(elem.getMin());
				svMin.setParent(elem);
				saveSubElement(svMin, XMLStringValue.class, xmlEnv);
		
				StringValue svMax = new StringValue(elem.getMax());
				svMax.setParent(elem);
				saveSubElement(svMax, XMLStringValue.class, xmlEnv);

				// detach the temporary values from the range again
				svMin.setParent(null);
				svMax.setParent(null);
			}
			return true;
		}
		return false;
	}

	/**
	 * Always writes the bounds as attributes, whatever their values, and never uses the
	 * sub-element form.
	 */
	public boolean  saveElement(RomReportElement rombean) throws IOException {
		

		if (rombean instanceof RomStringRange) {
			RomStringRange elem = (RomStringRange) rombean;
			saveAttribute(ATTR_Max, elem.getMax());
			saveAttribute(ATTR_Min, elem.getMin());
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
