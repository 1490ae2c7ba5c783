/*
 * Converts a category group whose variables attribute refers to report variables. Loading resolves
 * that reference through the shared variable-reference base class, then restricts the group so
 * prompts are refused while hierarchies stay allowed. Saving writes the variables attribute from a
 * CategoryGroup or a RomCategoryGroup before the base save. XMLDataStyleGroups loads these groups
 * and checks them for duplicate variables.
 */
package com.ralnoro.bireport.models.xml.data.style;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.style.CategoryGroup;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.style.RomCategoryGroup;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.interaction.XMLAbstractVariableReferenceElement;

import java.io.IOException;

public class XMLCategoryGroup extends XMLAbstractVariableReferenceElement {
    public final static String ElementName = "CategoryGroup";
    private final static String ATTR_variables = "variables";


    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        CategoryGroup elem = new CategoryGroup();
        // The reference is loaded before setParent runs, so elem has no parent yet; the parent is
        // therefore passed to this call directly.
        loadElementVariableReference(ATTR_variables, elem, parent, environment);
        // disallow prompts on categories, hierarchies are allowed though
        elem.disallowPrompts();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        return elem;
    }


    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof CategoryGroup) {

            CategoryGroup elem = (CategoryGroup) element;

            // The variables attribute is written before super.saveElement, in the same order the
            // load reads it.
            saveElementVariableReference(elem, ATTR_variables, environment);

            super.saveElement(elem, environment);
            return true;
        }

        return false;
    }

    public boolean saveElement(RomReportElement rombean) throws IOException  {

        if (rombean instanceof RomCategoryGroup) {

            RomCategoryGroup elem = (RomCategoryGroup) rombean;

            // Same order for the ROM bean, through the overload that takes no environment.
            saveElementVariableReference(elem, ATTR_variables);

            super.saveElement(elem);
            return true;
        }

        return false;
    }
}
