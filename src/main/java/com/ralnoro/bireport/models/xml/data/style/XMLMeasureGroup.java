/*
 * Converts a measure group. Loading resolves its variables attribute through the
 * variable-reference base class, then forbids both prompts and hierarchies on the group. This is
 * stricter than a category group, which still allows hierarchies. Both saves write the variables
 * attribute before the base save, taking it from a MeasureGroup or a RomMeasureGroup.
 */
package com.ralnoro.bireport.models.xml.data.style;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.style.MeasureGroup;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.style.RomMeasureGroup;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.interaction.XMLAbstractVariableReferenceElement;

import java.io.IOException;

public class XMLMeasureGroup extends XMLAbstractVariableReferenceElement {

    public final static String ElementName = "MeasureGroup";

    private final static String ATTR_variables = "variables";


    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        MeasureGroup elem = new MeasureGroup();

        // The reference is resolved while elem still has no parent, so the parent is passed in
        // directly. The restriction below runs on the result afterwards.
        loadElementVariableReference(ATTR_variables, elem, parent, environment);

        // disallow prompts and hierarchies on measures
        elem.disallowPromptsAndHierarchies();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        return elem;
    }


    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof MeasureGroup) {

            MeasureGroup elem = (MeasureGroup) element;

            // The variables attribute goes out before super.saveElement, mirroring the order used
            // on load.
            saveElementVariableReference(elem, ATTR_variables, environment);

            super.saveElement(elem, environment);
            return true;
        }

        return false;
    }

    public boolean saveElement(RomReportElement rombean) throws IOException  {

        if (rombean instanceof RomMeasureGroup) {

            RomMeasureGroup elem = (RomMeasureGroup) rombean;

            // ROM counterpart, using the variable-reference save that takes no environment.
            saveElementVariableReference(elem, ATTR_variables);

            super.saveElement(elem);
            return true;
        }

        return false;
    }

}
