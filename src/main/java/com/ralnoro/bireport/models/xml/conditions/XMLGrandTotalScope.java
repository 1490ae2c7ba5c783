/*
 * Maps a GrandTotalScope element that has no attributes or children of its own here: loading
 * creates the scope, links it to its parent and leaves the rest to the base-class load, and each
 * save path writes only the base-class content.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.GrandTotalScope;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGrandTotalScope extends XMLReportElement {

	public static final String ElementName = "GrandTotalScope";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		GrandTotalScope elem = new GrandTotalScope();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {

		// Any other element type yields false and nothing is written.
		if (element instanceof GrandTotalScope) {
			GrandTotalScope elem = (GrandTotalScope) element;
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {

		if (rombean instanceof RomGrandTotalScope) {
			RomGrandTotalScope elem = (RomGrandTotalScope) rombean;
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
