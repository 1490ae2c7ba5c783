/*
 * Maps a single key, label and value entry to and from an XML Property element. Key and label are
 * attributes with null defaults, and the value is the element's text, written after the superclass
 * part.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Property;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomProperty;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;

public class XMLProperty extends XMLReportElement {

    public final static String ATTR_LABEL = "label";
    public final static String ATTR_KEY = "key";
    public final static String ElementName="Property";

    public XMLProperty() {
    }

    public XMLProperty(String _name) {
        setName(_name);
    }

    /**
     * For the model element, the environment decides how the value is written:
     * saveValueNoNormalize when isQuotePropertiesAsCdata is set, otherwise saveValue.
     */
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof Property) {
            Property property = (Property) report;
            super.saveElement(property, environment);

            saveAttribute(ATTR_KEY,property.getPropertyKey(),null);
            saveAttribute(ATTR_LABEL,property.getLabel(),null);
            if(environment.isQuotePropertiesAsCdata())
                saveValueNoNormalize(property.getValue());
            else
                saveValue(property.getValue());

            return true;
        }
        return false;
    }

    /**
     * The Rom variant has no environment, so it always writes the value with saveValue.
     */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomProperty) {
            RomProperty romProperty = (RomProperty) rombean;
            super.saveElement(romProperty);
            saveAttribute(ATTR_KEY,romProperty.getPropertyKey(),null);
            saveAttribute(ATTR_LABEL,romProperty.getLabel(),null);
            saveValue(romProperty.getValue());
            return true;
        }
        return false;
    }

    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        Property property = new Property();
        property.setParent(parent);
        // Label and key are read before the superclass load and the text value after it; a missing
        // attribute leaves null.
        property.setLabel(loadAttribute(ATTR_LABEL, null));
        property.setPropertyKey(loadAttribute(ATTR_KEY, null));
        super.loadElement(property, parent, environment);
        property.setValue(loadValue());

        return property;
    }
}
