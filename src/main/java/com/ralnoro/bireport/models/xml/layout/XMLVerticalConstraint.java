/*
 * Maps one vertical constraint, a single offset length, between XML and the VerticalConstraint and
 * RomVerticalConstraint models. XMLRelativeConstraint loads these as children, stores each in a
 * vertical slot of its parent, and writes them back through this class. The offset is parsed with
 * XMLUtilities.convertValueToLength on load and formatted with formatLengthAttribute on save, with
 * null as the default value argument.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.VerticalConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomVerticalConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class XMLVerticalConstraint extends XMLReportElement {
	public static final String ElementName = "VerticalConstraint";

	public static final String ATTR_OFFSET="offset";

	@Override
	public ReportElement loadElement(ReportElement obj, XMLParseEnvironment environment) throws IOException {
		VerticalConstraint ret = new VerticalConstraint();
		ret.setParent(obj);
		// The offset is converted even when the attribute is missing, so convertValueToLength
		// receives null in that case.
		ret.setOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_OFFSET,null),this));
		super.loadElement(ret,obj,environment);
		return ret;
	}

	@Override
	public boolean saveElement(ReportElement bean, XMLParseEnvironment environment) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (bean instanceof VerticalConstraint) {
			VerticalConstraint tcntr = (VerticalConstraint)bean;
			super.saveElement(tcntr,environment);
			// Unlike load, where the offset is set before the base load runs, save writes the base
			// attributes before the offset.
			saveAttribute(ATTR_OFFSET,XMLUtilities.formatLengthAttribute(tcntr.getOffset()),null);
			return true;			
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement bean) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (bean instanceof RomVerticalConstraint) {
			RomVerticalConstraint tcntr = (RomVerticalConstraint)bean;
			super.saveElement(tcntr);
			saveAttribute(ATTR_OFFSET,XMLUtilities.formatLengthAttribute(tcntr.getOffset()),null);
			return true;			
		}
		return false;
	}
}
