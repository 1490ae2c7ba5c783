/*
 * Reads and writes a HeightConstraint, whose only content handled here is a list of Height
 * children. Loading creates the model object, attaches it to its parent and lets the base class
 * read the common data. It then appends every Height sub-element. The two save methods follow the
 * same order for the live model and for the ROM bean, writing the base data before the children.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.responsive.HeightConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeightConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLHeightConstraint extends XMLReportElement {

    /** Name of the element in the XML tree */
    public final static String ElementName = "HeightConstraint";
   
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        HeightConstraint elem = new HeightConstraint();

        elem.setParent(parent);

        super.loadElement(elem, parent, environment);

        // Children are loaded with this constraint as their parent, after the base data. addAll
        // appends them to whatever the list already holds.
        elem.getHeightList().addAll(loadSubElements(XMLHeight.class, elem, environment));

        return elem;
    }


    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof HeightConstraint) {

            HeightConstraint elem = (HeightConstraint) element;

            super.saveElement(elem, environment);

            // Children are written only after the base data, matching the order used by
            // loadElement.
            saveSubElements(elem.getHeightList(), XMLHeight.class, environment);

            return true;

        } else {
            return false;
        }
    }


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomHeightConstraint) {

            RomHeightConstraint elem = (RomHeightConstraint) rombean;

            super.saveElement(elem);

            // The ROM variant writes the children through saveRomSubElements, with no parse
            // environment.
            saveRomSubElements(elem.getHeightList(), XMLHeight.class);

            return true;

        } else {
            return false;
        }
    }

}
