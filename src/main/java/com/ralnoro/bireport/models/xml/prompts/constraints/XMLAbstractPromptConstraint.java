/*
 * Maps the required, minInclusive and maxInclusive flags shared by prompt constraints between XML
 * attributes and constraint objects, for both the model and the ROM element types. Concrete
 * constraint readers create the model object, read their own attributes and then call up through
 * this class. This class reads these three flags, sets the parent and finally defers to
 * XMLReportElement. Saving runs the same way: each level writes its own attributes and then calls
 * its superclass, and returns true only when the element is of the type it handles.
 */
package com.ralnoro.bireport.models.xml.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.constraints.AbstractPromptConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomAbstractPromptConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLAbstractPromptConstraint extends XMLReportElement {

    /**
     * Subclasses declare their own ElementName, which hides this empty one when it is reached
     * through the subclass.
     */
    public static final String ElementName = "";
    public static final String ATTR_Required = "required";
    public static final String ATTR_MinInclusive = "minInclusive";
    public static final String ATTR_MaxInclusive = "maxInclusive";

    public XMLAbstractPromptConstraint() {
        super();
    }

    @Override
    public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // The cast is unchecked, so an element that is not an AbstractPromptConstraint fails here
        // with a ClassCastException before any attribute is read.
        AbstractPromptConstraint elem = (AbstractPromptConstraint) element;
        elem.setRequired(loadBooleanAttribute(ATTR_Required));
        elem.setMinInclusive(loadBooleanAttribute(ATTR_MinInclusive));
        elem.setMaxInclusive(loadBooleanAttribute(ATTR_MaxInclusive));
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof AbstractPromptConstraint) {
            AbstractPromptConstraint elem = (AbstractPromptConstraint) element;
            saveBooleanAttribute(ATTR_Required, elem.isRequiredAsBoolean());
            saveBooleanAttribute(ATTR_MinInclusive, elem.isMinInclusiveAsBoolean());
            saveBooleanAttribute(ATTR_MaxInclusive, elem.isMaxInclusiveAsBoolean());
            super.saveElement(elem, environment);
            return true;
        }
        // Returning false without calling the superclass leaves the shared and base attributes
        // unwritten for an element of another type.
        return false;        
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // The ROM overload mirrors the model one, keyed on RomAbstractPromptConstraint, and writes
        // the same three flags under the same attribute names.
        if (rombean instanceof RomAbstractPromptConstraint) {
            RomAbstractPromptConstraint elem = (RomAbstractPromptConstraint) rombean;
            saveBooleanAttribute(ATTR_Required, elem.isRequiredAsBoolean());
            saveBooleanAttribute(ATTR_MinInclusive, elem.isMinInclusiveAsBoolean());
            saveBooleanAttribute(ATTR_MaxInclusive, elem.isMaxInclusiveAsBoolean());
            super.saveElement(elem);
            return true;
        }
        return false;        
    }
    
}
