/*
 * Reads and writes a ResponsiveConstraint, which carries a zIndex attribute and four constraint
 * children: width, height, vertical and horizontal. Loading reads the attribute, attaches the
 * element and runs the base load. It then asks for each child in that fixed order and stores each
 * result through its typed setter. Both save methods write the attribute, then the base data, then
 * the four children in the same order as the load.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.responsive.HeightConstraint;
import com.ralnoro.bireport.models.layout.responsive.HorizontalConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveConstraint;
import com.ralnoro.bireport.models.layout.responsive.VerticalConstraint;
import com.ralnoro.bireport.models.layout.responsive.WidthConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLResponsiveConstraint extends XMLReportElement {

    /** Name of the element in the XML tree */
    public final static String ElementName = "ResponsiveConstraint";

    /** Name of the attributes in the XML tree */
    private static final String ATTR_zIndex="zIndex";


    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        ResponsiveConstraint elem = new ResponsiveConstraint();

        // zIndex is read as an integer attribute and written back from the Integer form of the
        // getter.
        elem.setZIndex(loadIntegerAttribute(ATTR_zIndex));

        // The parent is set before the children are loaded, so each child is created under an
        // element that is already attached.
        elem.setParent(parent);

        super.loadElement(elem, parent, environment);

        // Each loadSubElement result is cast to the model type its setter expects. The mapper
        // class passed in decides what is built, so each pairing must stay matched.
        elem.setWidthConstraint((WidthConstraint) loadSubElement(XMLWidthConstraint.class, elem, environment));
        elem.setHeightConstraint((HeightConstraint) loadSubElement(XMLHeightConstraint.class, elem, environment));
        elem.setVerticalConstraint((VerticalConstraint) loadSubElement(XMLVerticalConstraint.class, elem, environment));
        elem.setHorizontalConstraint((HorizontalConstraint) loadSubElement(XMLHorizontalConstraint.class, elem, environment));

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        // Any element that is not a ResponsiveConstraint returns false with nothing written.
        if (element instanceof ResponsiveConstraint) {

            ResponsiveConstraint elem = (ResponsiveConstraint) element;

            saveIntegerAttribute(ATTR_zIndex, elem.getZIndexAsInteger());

            super.saveElement(elem, environment);

            // Children are written after the base data, in the same width, height, vertical,
            // horizontal order that loadElement reads them.
            saveSubElement(elem.getWidthConstraint(), XMLWidthConstraint.class, environment);
            saveSubElement(elem.getHeightConstraint(), XMLHeightConstraint.class, environment);
            saveSubElement(elem.getVerticalConstraint(), XMLVerticalConstraint.class, environment);
            saveSubElement(elem.getHorizontalConstraint(), XMLHorizontalConstraint.class, environment);

            return true;

        } else {
            return false;
        }
    }


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomResponsiveConstraint) {

            RomResponsiveConstraint elem = (RomResponsiveConstraint) rombean;

            saveIntegerAttribute(ATTR_zIndex, elem.getZIndexAsInteger());

            super.saveElement(elem);

            // The ROM path uses the saveSubElement overload without an environment for each of the
            // four children.
            saveSubElement(elem.getWidthConstraint(), XMLWidthConstraint.class);
            saveSubElement(elem.getHeightConstraint(), XMLHeightConstraint.class);
            saveSubElement(elem.getVerticalConstraint(), XMLVerticalConstraint.class);
            saveSubElement(elem.getHorizontalConstraint(), XMLHorizontalConstraint.class);

            return true;

        } else {
            return false;
        }
    }

}
