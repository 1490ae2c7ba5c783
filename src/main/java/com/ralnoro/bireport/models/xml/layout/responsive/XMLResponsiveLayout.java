/*
 * Reads and writes a ResponsiveLayout: orientation and overflow attributes plus a list of weights
 * children handled by XMLWeights. Loading parses the attributes with the environment's
 * lenient-mode flag, attaches the element to its parent, runs the base load and appends all
 * weights sub-elements. Saving writes the attributes, then the base data, then the weights list,
 * for both the live model and the ROM bean.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveLayout;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLResponsiveLayout extends XMLReportElement {

	/* Responsive Layout ITEM XML Tag */
	public final static String ElementName = "ResponsiveLayout";

	private static final String ATTR_orientation = "orientation";
	private static final String ATTR_overflow = "overflow";

	@Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        
        ResponsiveLayout elem = new ResponsiveLayout();

        elem.setOrientation(loadAttribute(ATTR_orientation), environment.getLenientMode());
        elem.setOverflow(loadAttribute(ATTR_overflow), environment.getLenientMode());

        elem.setParent(parent);

        super.loadElement(elem, parent, environment);

        // Weights children are loaded with this layout as parent and appended to its existing
        // list.
        elem.getWeightsList().addAll(loadSubElements(XMLWeights.class, elem, environment));

        return elem;
	}


	@Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        // Any other element type returns false with nothing written.
        if (element instanceof ResponsiveLayout) {
            ResponsiveLayout elem = (ResponsiveLayout) element;

            saveAttribute(ATTR_orientation, elem.getOrientation());
            saveAttribute(ATTR_overflow, elem.getOverflow());

            super.saveElement(elem, environment);

            // The weights list is written last, after the base data, matching the load order.
            saveSubElements(elem.getWeightsList(), XMLWeights.class, environment);

            return true;
        } else {
            return false;
        }
	}


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomResponsiveLayout) {
            RomResponsiveLayout elem = (RomResponsiveLayout) rombean;

            saveAttribute(ATTR_orientation, elem.getOrientation());
            saveAttribute(ATTR_overflow, elem.getOverflow());

            super.saveElement(elem);

            // For the ROM bean, the list goes through saveRomSubElements, which takes no parse
            // environment.
            saveRomSubElements(elem.getWeightsList(), XMLWeights.class);

            return true;
        } else {
            return false;
        }
    }


}
