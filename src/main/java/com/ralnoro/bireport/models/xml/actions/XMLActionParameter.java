/*
 * Reads and writes a "Parameter" element, which holds key and method attributes plus one nested
 * Value element handled by XMLParameterValue. Load and save follow the same order: attributes
 * first, then base-class data, then the nested value. Both save variants return false when given
 * an element of another type, so the caller can tell the element was not written.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.actions.ActionParameter;
import com.ralnoro.bireport.models.actions.ParameterValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomActionParameter;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLActionParameter extends XMLReportElement {
	public static final String ElementName = "Parameter";
	public static final String ATTR_PARMKEY = "key";
	public static final String ATTR_METHOD = "method";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ActionParameter e = new ActionParameter();
		e.setParent(parent);
		e.setParameterKey(loadAttribute(ATTR_PARMKEY, null));
		// The environment's lenient flag goes to setMethod, which decides how to treat a method
		// value it does not accept.
		e.setMethod(loadAttribute(ATTR_METHOD, null), environment.getLenientMode());
		super.loadElement(e, parent, environment);
		// The cast assumes that XMLParameterValue always produces a ParameterValue. The nested
		// value is read only after the attributes and the base data, matching the order used when
		// saving.
		e.setParameterValue((ParameterValue) loadSubElement(XMLParameterValue.class, e, environment));
		return e;
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment context) throws IOException {
		if (report instanceof ActionParameter) {
			ActionParameter e = (ActionParameter) report;
			saveAttribute(ATTR_PARMKEY, e.getParameterKey());
			saveAttribute(ATTR_METHOD, e.getMethod());
			super.saveElement(e, context);
			// The nested value is written after the attributes and the base data, which is the
			// same order loadElement reads them.
			saveSubElement(e.getParameterValue(), XMLParameterValue.class, context);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomActionParameter) {
			RomActionParameter e = (RomActionParameter) rombean;
			saveAttribute(ATTR_PARMKEY, e.getParameterKey());
			saveAttribute(ATTR_METHOD, e.getMethod());
			super.saveElement(e);
			saveSubElement(e.getParameterValue(), XMLParameterValue.class);
			return true;
		}
		return false;
	}
}
