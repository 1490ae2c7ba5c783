/*
 * Maps a width constraint, holding a single width length, between XML and the WidthConstraint and
 * RomWidthConstraint models. XMLRelativeConstraint reads and writes it as the optional width child
 * of a relative constraint. The width attribute is parsed with XMLUtilities.convertValueToLength
 * and written back through formatLengthAttribute with null as the default value argument.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.WidthConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomWidthConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;

public class XMLWidthConstraint extends XMLReportElement {
	public static final String ElementName = "WidthConstraint";
	
	/**
	 * The attribute name is private here, so other classes cannot refer to it the way they use the
	 * public ATTR_ constants of the sibling classes.
	 */
	private static final String _WIDTH = "width";
	
	@Override
	public ReportElement loadElement(ReportElement obj, XMLParseEnvironment environment) throws IOException {
		WidthConstraint ret = new WidthConstraint();
		ret.setParent(obj);
		// The width is converted even when the attribute is absent, so convertValueToLength
		// receives null in that case.
		ret.setWidth(XMLUtilities.convertValueToLength(loadAttribute(_WIDTH,null),this));
		super.loadElement(ret,obj,environment);
		return ret;
	}
	
	@Override
	public boolean saveElement(ReportElement bean, XMLParseEnvironment environment) throws IOException {
		// Returns false without writing when doNotWriteOutDeprecatedElements reports true, and
		// also for a bean of another type.
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (bean instanceof WidthConstraint) {
			WidthConstraint cntr = (WidthConstraint)bean;
			super.saveElement(cntr,environment);
			saveAttribute(_WIDTH,XMLUtilities.formatLengthAttribute(cntr.getWidth()),null);
			return true;			
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement bean) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (bean instanceof RomWidthConstraint) {
			RomWidthConstraint cntr = (RomWidthConstraint)bean;
			super.saveElement(cntr);
			saveAttribute(_WIDTH,XMLUtilities.formatLengthAttribute(cntr.getWidth()),null);
			return true;			
		}
		return false;
	}

}
