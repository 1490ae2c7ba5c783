/*
 * Reads and writes a ConditionVariable element whose data sits in two attributes, variable and
 * type. The load reads both attributes before linking the parent and running the base-class load,
 * while both save paths write them before the base-class content.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.ConditionVariable;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLConditionVariable extends XMLReportElement {

	public static final String ElementName = "ConditionVariable";

	// Attributes
	public static final String ATTR_VARIABLE = "variable"; // The Variable tag
															// of this
															// ConditionVariable
	public static final String ATTR_TYPE = "type"; // The Type of variable

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		ConditionVariable elem = new ConditionVariable();
		
		// The raw type attribute goes to the setter together with the environment's lenient-mode
		// flag, and a missing attribute arrives as null.
		elem.setType(loadAttribute(ATTR_TYPE, null), environment.getLenientMode());
		elem.setVariable(loadAttribute(ATTR_VARIABLE, null));

		// Next steps in setup of the element
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {

		if (element instanceof ConditionVariable) {

			ConditionVariable elem = (ConditionVariable) element;
			// Attributes are written before the base-class save, in the same order as the Rom path
			// below.
			saveAttribute(ATTR_VARIABLE, elem.getVariable());
			saveAttribute(ATTR_TYPE, elem.getType());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {

		// Rom beans are handled the same way, but without a parse environment.
		if (rombean instanceof RomConditionVariable) {
			RomConditionVariable elem = (RomConditionVariable) rombean;
			saveAttribute(ATTR_VARIABLE, elem.getVariable());
			saveAttribute(ATTR_TYPE, elem.getType());
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
