/*
 * Converts one editor Property element. The key attribute becomes the property key, and the
 * element's content becomes its value. Loading reads the key, then runs the base load, then reads
 * the value. Both saves write the key, then the base element, then the value, for either an
 * EditorProperty or a RomEditorProperty.
 */
package com.ralnoro.bireport.models.xml.editor;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperty;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLEditorProperty extends XMLReportElement {
    public final static String ElementName = "Property";

    public final static String ATTR_PROPERTY_KEY = "key";

    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        EditorProperty elem = new EditorProperty();

        // The key is read before setParent and the base load run, using the same null second
        // argument that XMLCustomSort passes for its attributes.
        elem.setPropertyKey(loadAttribute(ATTR_PROPERTY_KEY, null));
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        elem.setValue(loadValue());
        return elem;
    }

    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof EditorProperty) {

            EditorProperty elem = (EditorProperty) element;
            // The key attribute must be saved before super.saveElement, and the value after it,
            // matching the order used by the load.
            saveAttribute(ATTR_PROPERTY_KEY, elem.getPropertyKey());
            super.saveElement(elem, environment);

            saveValue(elem.getValue());
            return true;
        }

        return false;
    }

    /**
     * ROM counterpart of the model save, with the same key, base and value order and no
     * environment.
     */
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomEditorProperty) {

            RomEditorProperty elem = (RomEditorProperty) rombean;
            saveAttribute(ATTR_PROPERTY_KEY, elem.getPropertyKey());
            super.saveElement(elem);

            saveValue(elem.getValue());
            return true;
        }

        return false;
    }
}
