/*
 * Converts a HeightConstraint, which carries one "height" length, between XML and two object
 * models. Loading creates the constraint, sets its parent and height, then runs the shared
 * superclass load. Both save paths first consult doNotWriteOutDeprecatedElements and write nothing
 * when it answers true; otherwise they write the shared superclass part, then the height.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.HeightConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomHeightConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;

/***
 * XMLHeightConstraint implementation
 * <br><br>
 * KNOWN ATTRIBUTES: <br>
 * <b>height</b> length attribute. Height of object <br>
 */
public class XMLHeightConstraint extends XMLReportElement

{
	public static final String ElementName = "HeightConstraint"; //$NON-NLS-1$
	/**
	 * Attribute name used both when reading and when writing, so the two directions stay matched.
	 */
	private static final String _HEIGHT = "height";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		HeightConstraint constraint = new HeightConstraint();
		constraint.setParent(parent);
		// The height is read before the superclass load; a missing attribute passes null to
		// convertValueToLength.
		constraint.setHeight(XMLUtilities.convertValueToLength(loadAttribute(_HEIGHT, null), this));


		super.loadElement(constraint, parent, environment);

		return constraint;

	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		//Skip writing deprecated elements
		if(doNotWriteOutDeprecatedElements(this)){
			// Returning false reports that nothing was written, the same result as receiving an
			// element of the wrong type.
			return false;
		}
		if (element instanceof HeightConstraint) {
			HeightConstraint constraint = (HeightConstraint) element;
			// The shared part is written before the height attribute.
			super.saveElement(constraint, environment);
           
           
			saveAttribute(_HEIGHT, XMLUtilities.formatLengthAttribute(constraint.getHeight()), null);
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
		if (bean instanceof RomHeightConstraint) {
			RomHeightConstraint constraint = (RomHeightConstraint) bean;
			super.saveElement(constraint);
			saveAttribute(_HEIGHT, XMLUtilities.formatLengthAttribute(constraint.getHeight()), null);

			return true;
		}

		return false;
	}


}
