/*
 * Maps a single query expression between XML and both the editable and ROM models. Its type and
 * data stage are stored as attributes, and its contained value is stored as the element's content.
 * Loading reads the attributes, attaches the parent, runs base loading and then reads the value.
 * Both saves write attributes, then base content, then the value when one is present, in that same
 * order.
 */
package com.ralnoro.bireport.models.xml.history.state.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.query.expression;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpression;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class is used to load and save the XML representation of the expression
 */
public class XMLexpression extends XMLReportElement {

    /** The name of this element. */
    public static final String ElementName = "expression"; //$NON-NLS-1$

    /**
     * Attribute names shared by load and both saves; renaming one breaks reading of existing
     * files.
     */
    private static final String ATTR_type = "type"; //$NON-NLS-1$
    private static final String ATTR_dataStage = "dataStage"; //$NON-NLS-1$

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        expression elem = new expression();

        // The raw attribute string is passed along with the environment's lenient-mode flag, so
        // the setter decides how a value it does not accept is handled.
        elem.setType(loadAttribute(ATTR_type), environment.getLenientMode());
        elem.setDataStage(loadAttribute(ATTR_dataStage), environment.getLenientMode());

        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // The contained value is read after base loading, from this element's own content rather
        // than from an attribute.
        elem.setContainedValue(loadValue());

        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof expression) {
            expression elem = (expression)element;
            saveAttribute(ATTR_type, elem.getType());
            saveAttribute(ATTR_dataStage, elem.getDataStage());
            super.saveElement(elem, environment);

            // With no contained value, nothing is written as content, and the element carries only
            // its attributes and base content.
            if (elem.getContainedValue() != null) {
                saveValue(elem.getContainedValue());
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof Romexpression) {
            Romexpression elem = (Romexpression)rombean;
            saveAttribute(ATTR_type, elem.getType());
            saveAttribute(ATTR_dataStage, elem.getDataStage());
            super.saveElement(elem);
            if (elem.getContainedValue() != null) {
                saveValue(elem.getContainedValue());
            }

            return true;
        }
        return false;
    }
}
