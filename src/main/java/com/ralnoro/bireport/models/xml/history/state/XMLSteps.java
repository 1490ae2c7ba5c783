/*
 * Maps a Steps container to and from XML, whose only content is a list of expression children.
 * Each child is handled by XMLExpression.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.Steps;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomSteps;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLExpression;

import java.io.IOException;

/**
 * XML version of Steps.
 */
public class XMLSteps extends XMLReportElement {

    /** XML element name for Steps */
    public static final String ElementName = "Steps";


    /** {@inheritDoc} */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // The parent is linked before the base class load, and then the expression children are
        // loaded with elem as their parent.
        Steps elem = new Steps();
        elem.setParent(parent); // set parent before collecting the rest
     
        super.loadElement(elem, parent, environment);

        // Loaded expressions are appended to the existing list, in the order loadSubElements
        // returns them.
        elem.getExpressionList().addAll(loadSubElements(XMLExpression.class, elem, environment));

        return elem;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof Steps) {
            Steps elem = (Steps)element;
            // The base class content is written first, then every expression in the list.
            super.saveElement(elem, environment);

            saveSubElements(elem.getExpressionList(), XMLExpression.class, environment);
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomSteps) {
            RomSteps elem = (RomSteps)rombean;
            super.saveElement(elem);
            // For Rom beans the list is written through saveRomSubElements.
            saveRomSubElements(elem.getExpressionList(), XMLExpression.class);
            return true;
        }
        return false;
    }
}
