/*
 * Maps a numeric range prompt value between XML attributes and the NumericRange model, and also
 * saves the RomNumericRange bean through a second save path. Loading reads the type attribute
 * first because it decides how the min and max bounds are parsed: as longs when the type is
 * exactly "int", and as doubles otherwise. Both save methods follow the same split, so a range
 * saved with one type reloads in the same numeric form. Dynamic bounds are kept as separate
 * attributes next to the fixed ones.
 */
package com.ralnoro.bireport.models.xml.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.values.NumericRange;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumericRange;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLNumericRange extends XMLReportElement  {
	
	public static final String ElementName = "NumericRange";
	public static final String ATTR_Value = "value" ;
	public static final String ATTR_Type ="type";
	public static final String ATTR_Min ="min";
	public static final String ATTR_Max ="max";
	public static final String ATTR_MinInclusive ="minInclusive";
	public static final String ATTR_MaxInclusive ="maxInclusive";
	private static final String ATTR_dynamicMin= "dynamicMin";
	private static final String ATTR_dynamicMax= "dynamicMax";
	
	
	/**
	 * The type must be set before isInt is called. A missing type attribute loads as null, and
	 * null falls into the double branch, so min="3" with no type becomes 3.0. The inclusive flags
	 * and the dynamic bounds are read the same way for both numeric forms. The dynamic bounds are
	 * passed to their setters along with the environment's lenient mode.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment xmlEnv) throws IOException {
		NumericRange elem = new NumericRange();
		elem.setParent(parent);
		
		elem.setType(loadAttribute(ATTR_Type, null));
		elem.setMinInclusive(loadBooleanAttribute(ATTR_MinInclusive));
		elem.setMaxInclusive(loadBooleanAttribute(ATTR_MaxInclusive));
		if (isInt(elem)) {
			elem.setFixedMinValue(loadLongAttribute(ATTR_Min));
			elem.setFixedMaxValue(loadLongAttribute(ATTR_Max)); 
		}
		else {
			elem.setDoubleMinValue(loadDoubleAttribute(ATTR_Min));
			elem.setDoubleMaxValue(loadDoubleAttribute(ATTR_Max)); 
		}
		elem.setDynamicMin(loadAttribute(ATTR_dynamicMin), xmlEnv.getLenientMode());
		elem.setDynamicMax(loadAttribute(ATTR_dynamicMax), xmlEnv.getLenientMode());
		// Base-class attributes are loaded only after the range-specific ones, when the element
		// already has its parent set.
		super.loadElement(elem, parent, xmlEnv);
		return elem;
	}


	public boolean saveElement(ReportElement element, XMLParseEnvironment xmlEnv) throws IOException {
		
		if (element instanceof NumericRange) {
			NumericRange elem = (NumericRange) element;
			saveAttribute(ATTR_Type, elem.getType());
			saveBooleanAttribute(ATTR_MinInclusive, elem.isMinInclusiveAsBoolean());
			saveBooleanAttribute(ATTR_MaxInclusive, elem.isMaxInclusiveAsBoolean());
			if (isInt(elem)) {
				saveLongAttribute(ATTR_Min, elem.getFixedMinValue());
				saveLongAttribute(ATTR_Max, elem.getFixedMaxValue());
			}
			else {
				saveDoubleAttribute(ATTR_Min, elem.getDoubleMinValue());
				saveDoubleAttribute(ATTR_Max, elem.getDoubleMaxValue());
			}
			saveAttribute(ATTR_dynamicMin, elem.getDynamicMin());
			saveAttribute(ATTR_dynamicMax, elem.getDynamicMax());
			super.saveElement(elem, xmlEnv);
			return true;
		}
		return false;
	}
	/**
	 * Writes the same attributes in the same order as the model-based save. The only difference is
	 * that the dynamic bounds are passed with an explicit null default.
	 */
	public boolean  saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomNumericRange) {
			RomNumericRange elem = (RomNumericRange) rombean;
			saveAttribute(ATTR_Type, elem.getType());
			saveBooleanAttribute(ATTR_MinInclusive, elem.isMinInclusiveAsBoolean());
			saveBooleanAttribute(ATTR_MaxInclusive, elem.isMaxInclusiveAsBoolean());
			if (isInt(elem)) {
				saveLongAttribute(ATTR_Min, elem.getFixedMinValue());
				saveLongAttribute(ATTR_Max, elem.getFixedMaxValue());
			}
			else {
				saveDoubleAttribute(ATTR_Min, elem.getDoubleMinValue());
				saveDoubleAttribute(ATTR_Max, elem.getDoubleMaxValue());
			}
			saveAttribute(ATTR_dynamicMin, elem.getDynamicMin(), null);
			saveAttribute(ATTR_dynamicMax, elem.getDynamicMax(), null);
			super.saveElement(elem);
			return true;
		}
		return false;
	}


	/**
	 * This is an exact, case-sensitive match, so "INT" or " int" selects the double form. There
	 * are two overloads because NumericRange and RomNumericRange have no common type in the shown
	 * code.
	 */
	private boolean isInt(NumericRange elem) {
		return "int".equals(elem.getType());
	}
	private boolean isInt(RomNumericRange elem) {
		return "int".equals(elem.getType());
	}
	
	
}
