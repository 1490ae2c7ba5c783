/*
 * Converts a HorizontalConstraint, which carries one "offset" length, between XML and two object
 * models. Loading creates the constraint, sets its parent, runs the shared superclass load and
 * only then reads the offset. Both save paths return false without writing when
 * doNotWriteOutDeprecatedElements says so; otherwise they write the superclass part followed by
 * the offset.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.HorizontalConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomHorizontalConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;

/***
 * XMLHorizontalConstraint implementation
 * <br><br>
 * KNOWN ATTRIBUTES: <br>
 * <b>offset</b> length attribute. Offset of object <br>
 *
 */
public class XMLHorizontalConstraint extends XMLReportElement

{
	public static final String ElementName = "HorizontalConstraint"; //$NON-NLS-1$
	/**
	 * Attribute name shared by load and both save paths.
	 */
	private static final String ATTR_OFFSET = "offset";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		HorizontalConstraint constraint = new HorizontalConstraint();
		constraint.setParent(parent);

		super.loadElement(constraint, parent, environment);
		// Unlike XMLHeightConstraint, the length is read after the superclass load; an absent
		// attribute yields null for convertValueToLength.
		constraint.setOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_OFFSET, null), this));

		return constraint;

	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		//Skip writing deprecated elements
		if(doNotWriteOutDeprecatedElements(this)){
			// False tells the caller nothing was written, matching the wrong-type result below.
			return false;
		}
		if (element instanceof HorizontalConstraint) {
			HorizontalConstraint constraint = (HorizontalConstraint) element;
			super.saveElement(constraint, environment);
           
           
			// This path calls the two-argument saveAttribute, while the Rom path passes an extra
			// null.
			saveAttribute(ATTR_OFFSET, XMLUtilities.formatLengthAttribute(constraint.getOffset()));
			return true;
		}

		return false;
	}

	@Override
	public boolean saveElement(RomReportElement bean) throws IOException {
		//Skip writing deprecated elements
		if(doNotWriteOutDeprecatedElements(this)){
			return false;
		}
		if (bean instanceof RomHorizontalConstraint) {
			RomHorizontalConstraint constraint = (RomHorizontalConstraint) bean;
			super.saveElement(constraint);
			saveAttribute(ATTR_OFFSET, XMLUtilities.formatLengthAttribute(constraint.getOffset()), null);

			return true;
		}

		return false;
	}

}
