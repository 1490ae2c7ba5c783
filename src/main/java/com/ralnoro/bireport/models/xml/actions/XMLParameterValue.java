/*
 * Handles the "Value" element of an action parameter, which holds variable, uniqueLevelName and
 * sendAs attributes. On load, the variable name is looked up among the elements already parsed to
 * find its object. If the name has not been parsed yet, an anonymous PostponedNameResolver is
 * queued to set the object once all names are known. Save writes the three attributes and the base
 * data, and returns false for any other element type.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.actions.ParameterValue;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomParameterValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * Handler for the value of an action parameter.
 **/
public class XMLParameterValue extends XMLReportElement {
	public static final String ElementName = "Value";
	public static final String ATTR_Variable = "variable";
	public static final String ATTR_UniqueLevel = "uniqueLevelName";
	public static final String ATTR_SendAs = "sendAs";

    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ParameterValue report = new ParameterValue();
        report.setUniqueLevelName(loadAttribute(ATTR_UniqueLevel, null));
        // The environment's lenient flag goes to setSendAs, which decides how to treat a value it
        // does not accept.
        report.setSendAs(loadAttribute(ATTR_SendAs, null), environment.getLenientMode());
        report.setVariable(loadAttribute(ATTR_Variable, null));
        report.setParent(parent);
		super.loadElement(report, parent, environment);

		// A missing or empty variable skips the lookup entirely, and the variable object stays
		// unset.
		if (Utils.isNotEmpty(report.getVariable())) {
			UniquelyNamedElementInterface referent = (UniquelyNamedElementInterface) environment.getElementReferences().get(report.getVariable());
			if (referent != null) {
				// The cast requires that the element registered under this name implements
				// BusinessItemReferentInterface.
				report.setVariableObject((BusinessItemReferentInterface) referent);
			} else {
				// the referenced variable has not been parsed yet, resolve it later
				environment.getReferenceResolvers().add(new PostponedNameResolver(report, report.getVariable()) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						// If the name is still missing from the final map, the variable object is
						// left unset and no error is raised.
						BusinessItemReferentInterface ref = (BusinessItemReferentInterface) names.get(getReference());
						if (ref != null) {
							((ParameterValue) getReferringElement()).setVariableObject(ref);
						}
					}
				});
			}
		}

        return report;
    }

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment context) throws IOException {
		if (report instanceof ParameterValue) {
			ParameterValue value = (ParameterValue) report;
			// Only the variable name is written; the resolved object is found again from the name
			// when the file is next loaded.
			saveAttribute(ATTR_Variable, value.getVariable());
			saveAttribute(ATTR_UniqueLevel, value.getUniqueLevelName());
			saveAttribute(ATTR_SendAs, value.getSendAs());
			super.saveElement(value, context);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomParameterValue) {
			RomParameterValue value = (RomParameterValue) rombean;
			saveAttribute(ATTR_Variable, value.getVariable());
			saveAttribute(ATTR_UniqueLevel, value.getUniqueLevelName());
			saveAttribute(ATTR_SendAs, value.getSendAs());
			super.saveElement(value);
			return true;
		}
		return false;
	}
}
