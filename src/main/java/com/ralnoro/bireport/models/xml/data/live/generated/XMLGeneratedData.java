/*
 * Maps a GeneratedData model element to and from an XML element that has one purpose attribute.
 * Loading builds a new GeneratedData, copies the attribute, links the new element to its parent
 * and passes the rest to the XMLReportElement superclass. The two save overloads write the same
 * attribute from either a GeneratedData model or a RomGeneratedData bean, and then delegate to the
 * superclass.
 */
package com.ralnoro.bireport.models.xml.data.live.generated;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeneratedData extends XMLReportElement {

	public final static String ElementName = "GeneratedData";
	
	private static final String ATTR_purpose = "purpose";

	public XMLGeneratedData() {
		super();
	}

	/**
	 * The parent is set on the new element before the superclass load runs, so the element is
	 * already linked while its content is read.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		GeneratedData elem = new GeneratedData();
		// Load attributes
		elem.setPurpose(loadAttribute(ATTR_purpose));
		elem.setParent(parent);
		// Load element, characters and sub-elements
		super.loadElement(elem, parent, environment);
		return elem;
	}

	/**
	 * Returns false and writes nothing when given an element that is not a GeneratedData.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof GeneratedData) {
			GeneratedData elem = (GeneratedData)element;
			saveAttribute(ATTR_purpose, elem.getPurpose());
			super.saveElement(elem, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomGeneratedData) {
			RomGeneratedData elem = (RomGeneratedData)rombean;
	        saveAttribute(ATTR_purpose, elem.getPurpose());
			super.saveElement(elem);
			return true;
		} else {
			return false;
		}
	}
	
}
