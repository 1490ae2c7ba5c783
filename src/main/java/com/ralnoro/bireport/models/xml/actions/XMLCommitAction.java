/*
 * Handles the "CommitAction" element, which carries only the label, tooltip and base data
 * inherited through XMLAbstractAction. Load creates a CommitAction and delegates. Each save checks
 * the type and delegates, returning false for any other element type.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.actions.CommitAction;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomCommitAction;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLCommitAction extends XMLAbstractAction {
	public static final String ElementName = "CommitAction";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CommitAction report = new CommitAction();
		report.setParent(parent);
		// The AbstractAction overload fills in the label and tooltip, sets the parent again, and
		// runs the base loading.
		super.loadElement(report, parent, environment);
		return report;
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment context) throws IOException {
		if (report instanceof CommitAction) {
			CommitAction action = (CommitAction) report;
			super.saveElement(action, context);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCommitAction) {
			RomCommitAction action = (RomCommitAction) rombean;
			super.saveElement(action);
			return true;
		}
		return false;
	}
}
