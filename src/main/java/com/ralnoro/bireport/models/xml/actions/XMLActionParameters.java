/*
 * Handles the "Parameters" container, whose children are Parameter elements. Load builds an
 * ActionParameters, runs the base loading, then appends every parsed child to the element's
 * parameter list in document order. Save writes the base data and then each list entry through
 * XMLActionParameter, for either object model.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.actions.ActionParameters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomActionParameters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLActionParameters extends XMLReportElement {
	public static final String ElementName = "Parameters";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ActionParameters report = new ActionParameters();
		report.setParent(parent);
		super.loadElement(report, parent, environment);
		// Children are appended to the list the getter returns, so that list must already exist on
		// a new ActionParameters.
		report.getParameterList().addAll(loadSubElements(XMLActionParameter.class, report, environment));
		return report;
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment context) throws IOException {
		if (report instanceof ActionParameters) {
			ActionParameters actionparameters = (ActionParameters) report;
			super.saveElement(actionparameters, context);
			List parmList = actionparameters.getParameterList();
			// A null list writes no Parameter children, but the method still reports the element
			// as handled by returning true.
			if (parmList != null) {
				saveSubElements(parmList, XMLActionParameter.class, context);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomActionParameters) {
			RomActionParameters actionparameters = (RomActionParameters) rombean;
			super.saveElement(actionparameters);
			List parmList = actionparameters.getParameterList();
			if (parmList != null) {
				// The Rom model uses saveRomSubElements, with the same XMLActionParameter handler.
				saveRomSubElements(parmList, XMLActionParameter.class);
			}
			return true;
		}
		return false;
	}
}
