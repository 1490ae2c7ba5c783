/*
 * Adds the value-selection attributes of single-value prompt constraints on top of the shared
 * flags handled by XMLAbstractPromptConstraint: missing, all and user values allowed, ordered
 * selection, and the minimum and maximum value counts. Loading fills them only when the element
 * implements SinglePromptConstraintInterface, and it always continues to the superclass, so other
 * elements still get the shared flags. Saving checks that interface on the model side and
 * RomSinglePromptConstraintInterface on the ROM side. Elements that match neither get nothing
 * written at this level or above and yield false. The date, numeric and string readers extend this
 * class, while the numeric range reader bypasses it.
 */
package com.ralnoro.bireport.models.xml.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.constraints.SinglePromptConstraintInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.constraints.RomSinglePromptConstraintInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public abstract class XMLAbstractSinglePromptConstraint extends XMLAbstractPromptConstraint {

	public static final String ATTR_MissingAllowed = "missingAllowed";
	public static final String ATTR_AllAllowed = "allAllowed";
	public static final String ATTR_UserValuesAllowed = "userValuesAllowed";
	public static final String ATTR_MinValueCount = "minValueCount";
	public static final String ATTR_MaxValueCount = "maxValueCount";
	public static final String ATTR_SelectionOrdered = "selectionOrdered";

	public XMLAbstractSinglePromptConstraint() {
		super();
	}

	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// The guard lets non-single constraints pass through with these six attributes left unset
		// on the model.
		if (element instanceof SinglePromptConstraintInterface) {
			SinglePromptConstraintInterface elem = (SinglePromptConstraintInterface) element;

			elem.setMissingAllowed(loadBooleanAttribute(ATTR_MissingAllowed));
			elem.setAllAllowed(loadBooleanAttribute(ATTR_AllAllowed));
			elem.setUserValuesAllowed(loadBooleanAttribute(ATTR_UserValuesAllowed));
			elem.setSelectionOrdered(loadBooleanAttribute(ATTR_SelectionOrdered));
			// The two counts go through the integer loader, while the four flags above use the
			// boolean loader.
			elem.setMinValueCount(loadIntegerAttribute(ATTR_MinValueCount));
			elem.setMaxValueCount(loadIntegerAttribute(ATTR_MaxValueCount));
		}
		super.loadElement(element, parent, environment);
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof SinglePromptConstraintInterface) {
			SinglePromptConstraintInterface elem = (SinglePromptConstraintInterface) element;

			saveBooleanAttribute(ATTR_MissingAllowed, elem.isMissingAllowedAsBoolean());
			saveBooleanAttribute(ATTR_AllAllowed, elem.isAllAllowedAsBoolean());
			saveBooleanAttribute(ATTR_UserValuesAllowed, elem.isUserValuesAllowedAsBoolean());
			saveBooleanAttribute(ATTR_SelectionOrdered, elem.isSelectionOrderedAsBoolean());
			saveIntegerAttribute(ATTR_MinValueCount, elem.getMinValueCountAsInteger());
			saveIntegerAttribute(ATTR_MaxValueCount, elem.getMaxValueCountAsInteger());
			
			// Because elem is typed as the interface, the cast makes this call resolve to the
			// ReportElement overload of the superclass save.
			super.saveElement((ReportElement) elem, environment);
			return true;
		}
		// An element that does not implement the interface returns false here without reaching the
		// superclass, so its shared flags are not written either.
		return false;
	}

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomSinglePromptConstraintInterface) {
            RomSinglePromptConstraintInterface elem = (RomSinglePromptConstraintInterface) rombean;

            saveBooleanAttribute(ATTR_MissingAllowed, elem.isMissingAllowedAsBoolean());
            saveBooleanAttribute(ATTR_AllAllowed, elem.isAllAllowedAsBoolean());
            saveBooleanAttribute(ATTR_UserValuesAllowed, elem.isUserValuesAllowedAsBoolean());
            saveBooleanAttribute(ATTR_SelectionOrdered, elem.isSelectionOrderedAsBoolean());
            saveIntegerAttribute(ATTR_MinValueCount, elem.getMinValueCountAsInteger());
            saveIntegerAttribute(ATTR_MaxValueCount, elem.getMaxValueCountAsInteger());
            
            // Likewise, the cast picks the RomReportElement overload of the superclass save.
            super.saveElement((RomReportElement) elem);
            return true;
        }
        return false;
    }


}
