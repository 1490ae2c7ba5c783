/*
 * Reads and writes the NumericConstraint XML element: a maximum digit count plus min and max
 * bounds, layered over the single-value and shared constraint attributes. Loading creates a
 * NumericConstraint, sets these three values and its parent, then calls up the superclass chain
 * and returns the object. Saving writes the same values for a NumericConstraint model or a
 * RomNumericConstraint and then defers upward. It returns false for any other type.
 */
package com.ralnoro.bireport.models.xml.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.constraints.NumericConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLNumericConstraint extends XMLAbstractSinglePromptConstraint {

	public static final String ElementName = "NumericConstraint";
	public static final String ATTR_MaxDigits = "maxDigits";
	/**
	 * These bound attributes use the same names, min and max, as the date constraint, but here
	 * they feed the double-valued setters.
	 */
	public static final String ATTR_DoubleMin = "min";
	public static final String ATTR_DoubleMax = "max";

	public XMLNumericConstraint() {
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		NumericConstraint elem = new NumericConstraint();
		// maxDigits is read with the integer loader, whereas the range constraint reads it with a
		// default of 0.
		elem.setMaxDigits(loadIntegerAttribute(ATTR_MaxDigits));
		elem.setDoubleMin(loadDoubleAttribute(ATTR_DoubleMin));
		elem.setDoubleMax(loadDoubleAttribute(ATTR_DoubleMax));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof NumericConstraint) {
			NumericConstraint elem = (NumericConstraint) element;
			saveIntegerAttribute(ATTR_MaxDigits, elem.getMaxDigitsAsInteger());
			saveDoubleAttribute(ATTR_DoubleMin, elem.getDoubleMinAsDouble());
			saveDoubleAttribute(ATTR_DoubleMax, elem.getDoubleMaxAsDouble());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// ROM beans are matched by RomNumericConstraint; any other bean returns false before the
		// superclass is reached.
		if (rombean instanceof RomNumericConstraint) {
			RomNumericConstraint elem = (RomNumericConstraint) rombean;
			saveIntegerAttribute(ATTR_MaxDigits, elem.getMaxDigitsAsInteger());
			saveDoubleAttribute(ATTR_DoubleMin, elem.getDoubleMinAsDouble());
			saveDoubleAttribute(ATTR_DoubleMax, elem.getDoubleMaxAsDouble());
			super.saveElement(elem);
			return true;
		}
		return false;
	}
	
}
