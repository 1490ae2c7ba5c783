/*
 * Maps a single Weight element, whose only own attribute is a value string wrapped in
 * LengthOrInteger. Loading builds the model, sets its value and parent, and then runs the base
 * load. Both save methods write the value before the base data and return false for any other
 * element type.
 */
package com.ralnoro.bireport.models.xml.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeight;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLWeight extends XMLReportElement {

	/* Weight XML Tag */
	public final static String ElementName = "Weight";

	private static final String ATTR_value = "value";

	@Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        
        Weight elem = new Weight();
        
        // The value is always wrapped, so a loaded Weight never has a null value object.
        elem.setValue(new LengthOrInteger(loadAttribute(ATTR_value)));

        elem.setParent(parent);

        super.loadElement(elem, parent, environment);

        return elem;
    }


	@Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

        if (element instanceof Weight) {
            Weight elem = (Weight) element;

            // getValue() is used without a null check, so a Weight being saved needs a value.
            // loadElement always sets one.
            saveAttribute(ATTR_value, elem.getValue().getString());

            super.saveElement(elem, environment);

            return true;
        } else {
            return false;
        }
	}


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomWeight) {
            RomWeight elem = (RomWeight) rombean;

            // The same rule applies to the ROM bean: its value must be non-null before it is
            // saved.
            saveAttribute(ATTR_value, elem.getValue().getString());

            super.saveElement(elem);

            return true;
        } else {
            return false;
        }
    }


}
