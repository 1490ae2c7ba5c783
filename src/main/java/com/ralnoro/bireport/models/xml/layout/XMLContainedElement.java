package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.RelativeConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLUtilities;
import com.ralnoro.bireport.models.xml.XMLViewElement;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLResponsiveConstraint;

import java.io.IOException;

/***
 * XMLContainedElement implementation
 * <br><br>
 * KNOWN ELEMENTS: <br>
 * ELEMENT - <b>Visual</b> <br>
 * ELEMENT - <b>Container</b> <br>
 */
public abstract class XMLContainedElement extends XMLViewElement

{


	/**
	 * Attribute names written and read for a contained element's size; top and left are declared
	 * here but not read or written by this class.
	 */
	public static final String ATTR_Height = "height";
	public static final String ATTR_Width = "width";

	public static final String ATTR_Top = "top";
	public static final String ATTR_Left = "left";
	/**
	 * Save contained element
	 *
	 * @param element to save
	 * @param environment to save to
	 * @return true if element was saved , false otherwise
	 * @throws IOException
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false without writing anything when the element is not a ContainedElement, so
		// the caller can try another writer.
		if (element instanceof ContainedElement) {
			ContainedElement visual = (ContainedElement) element;
			// Height and width are saved before the superclass attributes, and the constraint
			// sub-elements after them, so sub-elements follow all attributes of this element.
			saveAttribute(ATTR_Height, XMLUtilities.formatLengthAttribute(visual.getHeight()), null);
			saveAttribute(ATTR_Width, XMLUtilities.formatLengthAttribute(visual.getWidth()), null);
			super.saveElement(visual, environment);
			saveSubElement(visual.getRelativeConstraint(), XMLRelativeConstraint.class, environment);
			saveSubElement(visual.getResponsiveConstraint(), XMLResponsiveConstraint.class, environment);
			return true;
		}
		return false;
	}

	/**
	 * Save contained element
	 *
	 * @param element to save
	 * @return true if element was saved , false otherwise
	 * @throws IOException
	 */
	@Override
	public boolean saveElement(RomReportElement report) throws IOException {
		if (report instanceof RomContainedElement) {
			RomContainedElement visual = (RomContainedElement) report;
			saveAttribute(ATTR_Height, XMLUtilities.formatLengthAttribute(visual.getHeight()), null);
			saveAttribute(ATTR_Width, XMLUtilities.formatLengthAttribute(visual.getWidth()), null);
			super.saveElement(report);
			
			// Unlike the model path, the relative constraint goes through saveRomSubElement while
			// the responsive constraint uses saveSubElement without an environment.
			RomRelativeConstraint constraint = visual.getRelativeConstraint();
			saveRomSubElement(constraint, XMLRelativeConstraint.class);
			
			saveSubElement(visual.getResponsiveConstraint(), XMLResponsiveConstraint.class);
			
			return true;
		}

		return false;
	}

	/**
	 * Load contained element
	 *
	 * @param element to load
	 * @param environment to load from
	 * @throws IOException thrown if element can't be loaded from environment
	 */
	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// Elements that are not ContainedElement are left untouched and nothing is read.
		if (element instanceof ContainedElement) {
			ContainedElement visual = (ContainedElement) element;
			visual.setHeight(XMLUtilities.convertValueToLength(loadAttribute(ATTR_Height, null), this));
			visual.setWidth(XMLUtilities.convertValueToLength(loadAttribute(ATTR_Width, null), this));
			super.loadElement(element, parent, environment);

			// A missing relative constraint leaves the element's existing one in place, whereas
			// the responsive constraint is always overwritten, possibly with null.
			RelativeConstraint relative = (RelativeConstraint) loadSubElement(XMLRelativeConstraint.class, visual, environment);
			if (relative != null) {
				visual.setRelativeConstraint(relative);
			}

			visual.setResponsiveConstraint((ResponsiveConstraint) loadSubElement(XMLResponsiveConstraint.class, element, environment));

		}
	}



}
