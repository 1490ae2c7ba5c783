/*
 * Reads and writes the XML "Conversions" container, whose children are "Conversion" elements
 * handled by XMLConversion. Loading sets the parent and base data, then appends each loaded
 * conversion to the conversion list. Saving writes the base data and then every conversion in list
 * order. Each save path returns false, writing nothing, for an object of another type.
 */
package com.ralnoro.bireport.models.xml.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.Conversions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.RomConversions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLConversions extends XMLReportElement {

	public static final String ElementName = "Conversions";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Conversions elem = new Conversions();
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// Unlike the label container, no element name is passed here; the child handler class
		// alone selects the sub-elements.
		elem.getConversionList().addAll(loadSubElements(XMLConversion.class, elem, environment));
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		if (element instanceof Conversions) {
			Conversions elem = (Conversions)element;
			
			super.saveElement(elem, environment);
			
			// The conversion list is handed over without the null check the label container
			// applies.
			saveSubElements(elem.getConversionList(), XMLConversion.class, environment);
			
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomConversions) {
			RomConversions elem = (RomConversions)rombean;
			
			super.saveElement(elem);
			
			// The ROM bean path walks the bean's own conversion list through the environment-free
			// overload.
			saveRomSubElements(elem.getConversionList(), XMLConversion.class);
			
			return true;
		}
		else {
			return false;
		}
	}

}
