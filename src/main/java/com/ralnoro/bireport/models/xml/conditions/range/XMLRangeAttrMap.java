/*
 * Converts a RangeAttrMap to and from XML as a container of repeated AttrRange child elements,
 * each handled by XMLAttrRange with the map as parent. Saving accepts either the model class or
 * its ROM bean and returns false for any other type.
 */
package com.ralnoro.bireport.models.xml.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.range.RangeAttrMap;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.range.RomRangeAttrMap;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

/**
 * Parser to load/save
 * {@link RangeAttrMap} object to XML file.
 */
public class XMLRangeAttrMap extends XMLReportElement {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		RangeAttrMap elem = new RangeAttrMap();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The loaded ranges are appended to the list the new map already holds; the list is not
		// replaced.
		elem.getAttrRangeList().addAll(loadSubElements("AttrRange", XMLAttrRange.class, elem, environment));
		return elem;
	}
	
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof RangeAttrMap) {
			RangeAttrMap elem = (RangeAttrMap) element;
			super.saveElement(elem, environment);
			List arList = elem.getAttrRangeList();
			// A null list writes no AttrRange children, but the save still reports success.
			if (arList != null) {
				saveSubElements("AttrRange", arList, XMLAttrRange.class, environment);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		if (element instanceof RomRangeAttrMap) {
			RomRangeAttrMap elem = (RomRangeAttrMap) element;
			super.saveElement(elem);
			List arList = elem.getAttrRangeList();
			if (arList != null) {
				// Same null handling as the model path, using the ROM variant of the sub-element
				// writer.
				saveRomSubElements("AttrRange", arList, XMLAttrRange.class);
			}
			return true;
		}
		return false;
	}
	
	public static final String ElementName = "RangeAttrMap";
}
