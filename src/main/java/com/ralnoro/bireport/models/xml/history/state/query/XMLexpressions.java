/*
 * Handles the expressions container, a list wrapper with no attributes of its own. Loading creates
 * the container, links it to its parent, runs base loading, then appends every expression child
 * read by XMLexpression. The two saves write the base content followed by each listed expression
 * through that same handler.
 */
package com.ralnoro.bireport.models.xml.history.state.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.query.expressions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpressions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class is used to load and save the XML representation of the expressions
 */
public class XMLexpressions extends XMLReportElement {

    /** The name of this element. */
    public static final String ElementName = "expressions"; //$NON-NLS-1$

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        expressions elem = new expressions();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        // Children are loaded with the new container as their parent and appended in document
        // order.
        elem.getexpressionList().addAll(loadSubElements(XMLexpression.class, elem, environment));
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof expressions) {
            expressions elem = (expressions)element;
            super.saveElement(elem, environment);
            // Expressions are written after the base content, in list order.
            saveSubElements(elem.getexpressionList(), XMLexpression.class, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof Romexpressions) {
            Romexpressions elem = (Romexpressions)rombean;
            super.saveElement(elem);
            // The ROM path uses the same expression handler, so both models write the same child
            // elements.
            saveRomSubElements(elem.getexpressionList(), XMLexpression.class);
            return true;
        }
        return false;
    }
}
