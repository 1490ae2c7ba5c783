/*
 * Maps a history conversion to the XML "Conversion" element, with startVersion, finalVersion and
 * date attributes plus a list of "Transform" children handled by XMLTransform. Unlike the label
 * handlers, it reads and writes its own attributes before the base element data, and the children
 * come last. The model-object save path drops the date when the environment reports cache-safe
 * output, while the ROM bean path always writes it.
 */
package com.ralnoro.bireport.models.xml.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.Conversion;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.RomConversion;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLConversion extends XMLReportElement {

	public static final String ElementName = "Conversion";
	
	public static final String ATTR_StartVersion = "startVersion";
	public static final String ATTR_FinalVersion = "finalVersion";
	public static final String ATTR_Date = "date";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Conversion elem = new Conversion();
		
		elem.setStartVersion(loadAttribute(ATTR_StartVersion));
		elem.setFinalVersion(loadAttribute(ATTR_FinalVersion));
		elem.setDate(loadAttribute(ATTR_Date));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// Each transform is loaded with this conversion as its parent and appended to the
		// transform list.
		elem.getTransformList().addAll(loadSubElements(XMLTransform.class, elem, environment));
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		if (element instanceof Conversion) {
			Conversion elem = (Conversion)element;
			
			saveAttribute(ATTR_StartVersion, elem.getStartVersion());
			saveAttribute(ATTR_FinalVersion, elem.getFinalVersion());
			
			// Under cache-safe output the date is the only attribute left out, so two conversions
			// that differ only in date are written identically.
			if (! environment.isCacheSafe()) {
				saveAttribute(ATTR_Date, elem.getDate());
			}
			
			super.saveElement(elem, environment);
			
			saveSubElements(elem.getTransformList(), XMLTransform.class, environment);
			
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomConversion) {
			RomConversion elem = (RomConversion)rombean;
			
			saveAttribute(ATTR_StartVersion, elem.getStartVersion());
			saveAttribute(ATTR_FinalVersion, elem.getFinalVersion());
			// This overload has no environment, so the date is written unconditionally.
			saveAttribute(ATTR_Date, elem.getDate());
			
			super.saveElement(elem);
			
			saveRomSubElements(elem.getTransformList(), XMLTransform.class);
			
			return true;
		}
		else {
			return false;
		}
	}

}
