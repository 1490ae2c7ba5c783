/*
 * Maps HiddenSection elements, adding width, height and purpose attributes on top of what
 * XMLSection reads and writes. Loading creates the section, stores width and height as they are
 * read, passes lenient mode only to the purpose setter, then sets the parent and delegates. Both
 * save paths write the three attributes before calling the superclass.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.HiddenSection;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomHiddenSection;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;

public class XMLHiddenSection extends XMLSection {

	public static final String ElementName = "HiddenSection";

	private static final String ATTR_width = "width";
	private static final String ATTR_height = "height";
	private static final String ATTR_purpose = "purpose";

	public XMLHiddenSection() {
		super();
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		HiddenSection elem = new HiddenSection();
		// Width and height are kept as the raw attribute strings, without the length conversion
		// XMLHeader applies to its width.
		elem.setWidth(loadAttribute(ATTR_width));
		elem.setHeight(loadAttribute(ATTR_height));
		elem.setPurpose(loadAttribute(ATTR_purpose), environment.getLenientMode());
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof HiddenSection) {
			HiddenSection elem = (HiddenSection) element;
			saveAttribute(ATTR_width, elem.getWidth());
			saveAttribute(ATTR_height, elem.getHeight());
			saveAttribute(ATTR_purpose, elem.getPurpose());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomHiddenSection) {
			RomHiddenSection elem = (RomHiddenSection) rombean;
			saveAttribute(ATTR_width, elem.getWidth());
			saveAttribute(ATTR_height, elem.getHeight());
			saveAttribute(ATTR_purpose, elem.getPurpose(), null);
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
