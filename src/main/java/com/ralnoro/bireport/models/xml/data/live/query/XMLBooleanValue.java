/*
 * Reads and writes a BooleanValue whose text content is the word true or false. Parsing goes
 * through Boolean.parseBoolean, and saving writes the lowercase words, so the text written parses
 * back to the same boolean.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomBooleanValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLBooleanValue extends XMLReportElement {
	public final static String ElementName = "BooleanValue";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		BooleanValue elem = new BooleanValue();
		elem.setParent(parent);
		super.loadElement((ReportElement)elem, parent, environment);

		// Boolean.parseBoolean is case-insensitive and yields false for null or any text other than
		// "true". For example, "TRUE" gives true, while "yes" and an empty element give false.
		elem.setValue(this.parseBooleanValue(this.loadValue()));

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if(element instanceof BooleanValue){
			BooleanValue elem = (BooleanValue)element;
			super.saveElement(elem, environment);
			// Written as text, so a false value produces "false" rather than an empty element.
			this.saveValue(this.getStringValue(elem.getValue()));
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomBooleanValue){
			RomBooleanValue elem = (RomBooleanValue)rombean;
			super.saveElement(elem);
			// Same text form for the Rom model, so output from both overloads is read alike by the
			// loader.
			this.saveValue(this.getStringValue(elem.getValue()));
			return true;
		}
		return false;
	}
	/**
	 * A thin wrapper, where null input gives false rather than an exception.
	 */
	private boolean parseBooleanValue(String value) {
		return Boolean.parseBoolean(value);
	}
	/**
	 * Returns only lowercase words, which Boolean.parseBoolean reads back unchanged.
	 */
	private String getStringValue(boolean bool) {
		if(bool == true) {
			return "true";
		}else {
			return "false";
		}
	}
}
