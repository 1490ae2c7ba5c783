/*
 * Converts the EditorProperties container, which holds Property children, and honours an
 * environment flag that suppresses it. With suppression on, loading returns null instead of an
 * element, and the model save returns true without writing anything, so the properties are dropped
 * in both directions. The ROM save has no environment and always writes a RomEditorProperties.
 */
package com.ralnoro.bireport.models.xml.editor;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLEditorProperties extends XMLReportElement {

    public final static String ElementName = "EditorProperties";

    public final static String ATTR_EDITOR_PROPERTY_LIST = "editorPropertyList";


    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        EditorProperties elem = new EditorProperties();
        elem.setParent(parent);

        // The element has already been created and given a parent at this point. With suppression
        // on it is discarded, and the caller receives null.
        if (environment.isSuppressEditorProperties())
            return null;

        super.loadElement(elem, parent, environment);

        // Each child Property is parsed by XMLEditorProperty with elem as its parent and added to
        // the property list.
        elem.getEditorPropertyList().addAll(loadSubElements(XMLEditorProperty.class, elem, environment));

        return elem;
    }

    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        // This check comes before the type test, so with suppression on the method returns true
        // for any element, not only an EditorProperties.
        if (environment.isSuppressEditorProperties())
            return true;

        if (element instanceof EditorProperties) {

            EditorProperties elem = (EditorProperties) element;

            super.saveElement(elem, environment);
            saveSubElements(elem.getEditorPropertyList(), XMLEditorProperty.class, environment);

            return true;
        }
        return false;
    }

    public boolean saveElement(RomReportElement rombean) throws IOException {

        // Returns false for anything other than a RomEditorProperties. Suppression is not
        // consulted on this path.
        if (rombean instanceof RomEditorProperties) {

            RomEditorProperties elem = (RomEditorProperties) rombean;

            super.saveElement(elem);
            saveRomSubElements(elem.getEditorPropertyList(), XMLEditorProperty.class);
            return true;
        }

        return false;
    }
}
