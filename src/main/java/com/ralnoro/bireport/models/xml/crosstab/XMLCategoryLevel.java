/*
 * Converts a crosstab CategoryLevel to and from an XML Level element. Its only own attribute is
 * uniqueLevelName; everything else is handled by XMLViewElement. Loading and both save paths
 * handle that attribute before calling the base class, and the save paths return false for any
 * other type.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.CategoryLevel;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomCategoryLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;

/**
 * Parser to load/save
 * {@link CategoryLevel} object to XML file.
 */
public class XMLCategoryLevel extends XMLViewElement {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CategoryLevel elem = new CategoryLevel();
		elem.setParent(parent);
		// The level name is set before the base class loads, so it is already present while the
		// base content is processed.
		elem.setUniqueLevelName(loadAttribute(ATTR_UniqueLevel, null));
		super.loadElement(elem, parent, environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof CategoryLevel) {
			CategoryLevel elem = (CategoryLevel) element;
			// Saving follows the same order as loading: this attribute first, then the base
			// content.
			saveAttribute(ATTR_UniqueLevel, elem.getUniqueLevelName());
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		if (element instanceof RomCategoryLevel) {
			RomCategoryLevel elem = (RomCategoryLevel) element;
			// The ROM bean path writes the same attribute in the same order as the model path.
			saveAttribute(ATTR_UniqueLevel, elem.getUniqueLevelName());
			super.saveElement(elem);
			return true;
		}
		return false;
	}

	/**
	 * The tag is "Level", not a name derived from the class.
	 */
	public static final String ElementName = "Level";
	public static final String ATTR_UniqueLevel = "uniqueLevelName";
}
