/*
 * Reads and writes the StringConstraint XML element, whose own attributes are the minimum and
 * maximum string length, on top of the single-value and shared constraint attributes. Loading
 * creates a StringConstraint, sets both lengths and the parent, runs the superclass chain and
 * returns the object. Saving writes both lengths for a StringConstraint or RomStringConstraint
 * before the superclass attributes, and returns false for any other type.
 */
package com.ralnoro.bireport.models.xml.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.constraints.StringConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomStringConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLStringConstraint extends XMLAbstractSinglePromptConstraint {

	public static final String ElementName = "StringConstraint";
	/**
	 * These names are what loading looks up, so renaming them stops existing XML that uses
	 * minLength and maxLength from being read.
	 */
	public static final String ATTR_minLength = "minLength";
	public static final String ATTR_maxLength = "maxLength";

	public XMLStringConstraint() {
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		StringConstraint elem = new StringConstraint();
		// Both lengths go through the integer loader, as the value counts in the superclass do.
		elem.setMinLength(loadIntegerAttribute(ATTR_minLength));
		elem.setMaxLength(loadIntegerAttribute(ATTR_maxLength));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof StringConstraint) {
			StringConstraint elem = (StringConstraint) element;
			saveIntegerAttribute(ATTR_minLength, elem.getMinLengthAsInteger());
			saveIntegerAttribute(ATTR_maxLength, elem.getMaxLengthAsInteger());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// ROM string constraints are matched by RomStringConstraint and written with the same two
		// attribute names as the model path.
		if (rombean instanceof RomStringConstraint) {
			RomStringConstraint elem = (RomStringConstraint) rombean;
			saveIntegerAttribute(ATTR_minLength, elem.getMinLengthAsInteger());
			saveIntegerAttribute(ATTR_maxLength, elem.getMaxLengthAsInteger());
			super.saveElement(elem);
			return true;
		}
		return false;        
	}
	
}
