/*
 * Maps Header bands, adding "repeat", "location" and "width" attributes on top of the XMLBand
 * content. Loading reads these into a new Header, passing lenient mode to the repeat and location
 * setters and converting width through XMLUtilities, then delegates. Saving formats width, writes
 * the three attributes, then calls XMLBand.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Header;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomHeader;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;

public class XMLHeader extends XMLBand {

	public static final String ElementName = "Header";
	
	private static final String ATTR_repeat = "repeat";
	private static final String ATTR_location = "location";
	private static final String ATTR_width = "width";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Header header = new Header();

		header.setRepeat(loadAttribute(ATTR_repeat), environment.getLenientMode());
		header.setLocation(loadAttribute(ATTR_location), environment.getLenientMode());
		// Width is read with a null default, so a missing attribute passes null to
		// convertValueToLength along with this XML element.
		header.setWidth(XMLUtilities.convertValueToLength(loadAttribute(ATTR_width, null), this));
		header.setParent(parent);
		super.loadElement(header, parent, environment);

		return header;
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		if (report instanceof Header) {
			Header header = (Header) report;
			// Attributes are written before the superclass call, which goes on to write the media
			// container child elements.
			saveAttribute(ATTR_repeat, header.getRepeat());
			saveAttribute(ATTR_location, header.getLocation());
			saveAttribute(ATTR_width, XMLUtilities.formatLengthAttribute(header.getWidth()));
			super.saveElement(header, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement report) throws IOException {
		if (report instanceof RomHeader) {
			RomHeader rom = (RomHeader) report;
			saveAttribute(ATTR_repeat, rom.getRepeat());
			saveAttribute(ATTR_location, rom.getLocation());
			saveAttribute(ATTR_width, XMLUtilities.formatLengthAttribute(rom.getWidth()));
			super.saveElement(rom);
			return true;
		}
		return false;
	}
	
}
