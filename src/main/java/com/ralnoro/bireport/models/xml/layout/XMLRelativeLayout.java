/*
 * Converts a grid-style layout element between XML attributes and its RelativeLayout or
 * RomRelativeLayout model. The attributes are overall width and height, row and column counts, row
 * height, column width, and the row and column gutters. loadElement converts lengths with
 * XMLUtilities.convertValueToLength and counts with convertValueToInt. The two saveElement
 * overloads format lengths with formatLengthAttribute and write counts with 0 as the default value
 * argument. This class reads and writes no child elements of its own.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.RelativeLayout;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomRelativeLayout;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class XMLRelativeLayout extends XMLReportElement {

	public static final String ElementName = "RelativeLayout";
	
	public static final String ATTR_COLUMN_GUTTER="columnGutter";
	public static final String ATTR_ROW_GUTTER="rowGutter";
	public static final String ATTR_COLUMN_WIDTH="columnWidth";
	public static final String ATTR_ROW_HEIGHT="rowHeight";
	public static final String ATTR_COLUMNS="columns";
	public static final String ATTR_ROWS="rows";
	public static final String ATTR_HEIGHT="height";
	public static final String ATTR_WIDTH="width";
	
	/** 
	 * Creates a RelativeLayout and populates it from the XML attributes.
	 */
	@Override
	public ReportElement loadElement(ReportElement obj, XMLParseEnvironment environment)
			throws IOException {
		RelativeLayout res = new RelativeLayout();
		res.setParent(obj);
		super.loadElement(res, obj, environment);
		
		// Length attributes are converted even when absent, so convertValueToLength receives the
		// null fallback and whatever it returns is stored.
		res.setWidth(XMLUtilities.convertValueToLength(loadAttribute(ATTR_WIDTH,null),this));
		res.setHeight(XMLUtilities.convertValueToLength(loadAttribute(ATTR_HEIGHT,null),this));
		
		// Counts are set only when the text is non-empty. A missing rows or columns attribute
		// therefore leaves the RelativeLayout's own initial value in place, instead of passing
		// null to convertValueToInt.
		String work = loadAttribute(ATTR_ROWS,null);
		if (Utils.isNotEmpty(work)) {
			res.setRows(XMLUtilities.convertValueToInt(work));
		}
		
		work = loadAttribute(ATTR_COLUMNS,null);
		if (Utils.isNotEmpty(work)) {
			res.setColumns(XMLUtilities.convertValueToInt(work));
		}
		
		res.setRowHeight(XMLUtilities.convertValueToLength(loadAttribute(ATTR_ROW_HEIGHT,null),this));
		res.setColumnWidth(XMLUtilities.convertValueToLength(loadAttribute(ATTR_COLUMN_WIDTH,null),this));
		
		res.setRowGutter(XMLUtilities.convertValueToLength(loadAttribute(ATTR_ROW_GUTTER,null),this));
		res.setColumnGutter(XMLUtilities.convertValueToLength(loadAttribute(ATTR_COLUMN_GUTTER,null),this));
		
		return res;
	}

	/**
	 * Writes the layout's attributes into the XML element.
	 */
	@Override
	public boolean saveElement(ReportElement obj, XMLParseEnvironment environment)
			throws IOException {
		// Nothing is written and false is returned when doNotWriteOutDeprecatedElements reports
		// true; otherwise the result is false only for a bean that is not a RelativeLayout.
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		boolean ret = true;
		if (obj instanceof RelativeLayout) {
			RelativeLayout tcntr = (RelativeLayout)obj;
			// Base attributes are written first here, whereas the ROM overload below writes its
			// own attributes before calling the base save.
			super.saveElement(tcntr,environment);
			
			saveAttribute(ATTR_WIDTH,XMLUtilities.formatLengthAttribute(tcntr.getWidth()));
			saveAttribute(ATTR_HEIGHT,XMLUtilities.formatLengthAttribute(tcntr.getHeight()));
			// Counts are written as ints with 0 as the default value argument, while lengths are
			// first formatted to strings by XMLUtilities.formatLengthAttribute.
			saveAttribute(ATTR_ROWS,tcntr.getRows(),0);
			saveAttribute(ATTR_COLUMNS,tcntr.getColumns(),0);
			saveAttribute(ATTR_ROW_HEIGHT,XMLUtilities.formatLengthAttribute(tcntr.getRowHeight()));
			saveAttribute(ATTR_COLUMN_WIDTH,XMLUtilities.formatLengthAttribute(tcntr.getColumnWidth()));
			saveAttribute(ATTR_ROW_GUTTER,XMLUtilities.formatLengthAttribute(tcntr.getRowGutter()));
			saveAttribute(ATTR_COLUMN_GUTTER,XMLUtilities.formatLengthAttribute(tcntr.getColumnGutter()));
		} else {
			ret = false;
		}
		return ret;
	}
	
	@Override
	public boolean saveElement(RomReportElement obj) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}

		boolean ret = true;
		if (obj instanceof RomRelativeLayout) {
			RomRelativeLayout tcntr = (RomRelativeLayout)obj;
			
			saveAttribute(ATTR_WIDTH,XMLUtilities.formatLengthAttribute(tcntr.getWidth()));
			saveAttribute(ATTR_HEIGHT,XMLUtilities.formatLengthAttribute(tcntr.getHeight()));
			saveAttribute(ATTR_ROWS,tcntr.getRows(),0);
			saveAttribute(ATTR_COLUMNS,tcntr.getColumns(),0);
			saveAttribute(ATTR_ROW_HEIGHT,XMLUtilities.formatLengthAttribute(tcntr.getRowHeight()));
			saveAttribute(ATTR_COLUMN_WIDTH,XMLUtilities.formatLengthAttribute(tcntr.getColumnWidth()));
			saveAttribute(ATTR_ROW_GUTTER,XMLUtilities.formatLengthAttribute(tcntr.getRowGutter()));
			saveAttribute(ATTR_COLUMN_GUTTER,XMLUtilities.formatLengthAttribute(tcntr.getColumnGutter()));
			super.saveElement(tcntr);
		} else {
			ret = false;
		}
		return ret;
	}

}
