/*
 * Reads and writes a single navigation Step whose expression is the element's text content.
 */
package com.ralnoro.bireport.models.xml.data.live.navigation;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.navigation.Step;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomStep;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLStep extends XMLReportElement {
	public final static String ElementName = "Step";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Step elem = new Step();
		elem.setParent(parent);
		super.loadElement((ReportElement)elem, parent, environment);
		// The raw text is kept unchanged as the expression, and only a trimmed, non-empty copy
		// becomes the filter expression. For example, "  Sales > 10 " sets the filter to "Sales >
		// 10", while whitespace-only or absent text leaves the filter unset.
		elem.setExpression(this.loadValue());
		if(elem.getExpression() != null) {
			String trimmed = elem.getExpression().trim();
			if(trimmed.length() > 0) {
				elem.setFilterExpression(trimmed);
			}
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if(element instanceof Step){
			Step elem = (Step)element;
			super.saveElement(elem, environment);
			// Only the expression is written back, so the filter expression is rebuilt from it on
			// the next load rather than stored separately.
			this.saveValue(elem.getExpression());
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomStep){
			RomStep elem = (RomStep)rombean;
			super.saveElement(elem);
			this.saveValue(elem.getExpression());
			return true;
		}
		return false;
	}
}
