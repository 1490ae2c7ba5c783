/*
 * Maps the label and tooltip attributes shared by all action kinds between XML and the two object
 * models, ReportElement and RomReportElement. Subclasses call it from their own load and save
 * methods. Loading sets label, tooltip and parent, then hands the element to the base class.
 * Saving writes both attributes before the base class output.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

abstract class XMLAbstractAction extends XMLReportElement {
	public static final String ATTR_LABEL = "label";
	public static final String ATTR_TOOLTIP = "tooltip";

	/**
	 * This is an overload rather than an override: the subclass creates the concrete action and
	 * passes it in. A missing label or tooltip attribute becomes null.
	 */
	public ReportElement loadElement(AbstractAction report, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		report.setLabel(loadAttribute(ATTR_LABEL, null));
		report.setTooltip(loadAttribute(ATTR_TOOLTIP, null));
		report.setParent(parent);
		super.loadElement(report, parent, environment);
		return report;
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		// Returning false tells the caller that this handler did not write the element, because it
		// is not an action.
		if (report instanceof AbstractAction) {
			AbstractAction action = (AbstractAction) report;
			saveAttribute(ATTR_LABEL, action.getLabel());
			saveAttribute(ATTR_TOOLTIP, action.getTooltip());
			super.saveElement(action, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement report) throws IOException {
		if (report instanceof RomAbstractAction) {
			RomAbstractAction action = (RomAbstractAction) report;
			saveAttribute(ATTR_LABEL, action.getLabel());
			saveAttribute(ATTR_TOOLTIP, action.getTooltip());
			super.saveElement(action);
			return true;
		}
		return false;
	}
}
