/*
 * Maps a SortLevel element to and from XML, carrying the level name in the uniqueLevelName
 * attribute and leaving the rest to XMLAbstractSortItem. Loading is split in two: the one-argument
 * form creates the object, and the three-argument form fills an element it is given. Both save
 * methods write the attribute and then call the base class.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.SortLevel;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLAbstractSortItem;

import java.io.IOException;

public class XMLSortLevel extends XMLAbstractSortItem {
	
	public static final String ElementName = "SortLevel";
	public static final String ATTR_Reference = "uniqueLevelName";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		SortLevel elem = new SortLevel();
		loadElement(elem, parent, environment);
		return elem;
	}
	
	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// Any element that is not a SortLevel is left untouched without an error, because this
		// method returns nothing.
		if (!(element instanceof SortLevel)) {
			return;
		}
		SortLevel elem = (SortLevel) element;
		// The explicit null default leaves the name null when the attribute is absent.
		elem.setUniqueLevelName(loadAttribute(ATTR_Reference, null));
		// The parent is set before the base class loads, so it is already in place while the
		// inherited content is read.
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (!(element instanceof SortLevel)) {
			return false;
		}
		SortLevel elem = (SortLevel) element;
		// The name is written as it is held, in the same attribute that loadElement reads back.
		saveAttribute(ATTR_Reference, elem.getUniqueLevelName());
		
		super.saveElement(elem, environment);
		return true;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (!(rombean instanceof RomSortLevel)) {
			return false;
		}
		RomSortLevel elem = (RomSortLevel) rombean;
		saveAttribute(ATTR_Reference, elem.getUniqueLevelName());
		super.saveElement(elem);
		return true;
	}

}
