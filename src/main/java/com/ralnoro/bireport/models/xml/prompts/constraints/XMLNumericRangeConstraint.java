/*
 * Reads and writes the NumericRangeConstraint XML element, which has a maximum digit count and
 * double min and max bounds. It extends XMLAbstractPromptConstraint directly, so its superclass
 * adds only the required and inclusive flags and none of the single-value selection attributes.
 * Loading creates the constraint, sets these values and its parent, and returns it after the
 * superclass has run.
 */
package com.ralnoro.bireport.models.xml.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.constraints.NumericRangeConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericRangeConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLNumericRangeConstraint extends XMLAbstractPromptConstraint {

    public static final String ElementName = "NumericRangeConstraint";
    public static final String ATTR_MaxDigits = "maxDigits";
    public static final String ATTR_DoubleMin = "min";
    public static final String ATTR_DoubleMax = "max";

    @Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        NumericRangeConstraint elem = new NumericRangeConstraint();
		// A missing maxDigits attribute falls back to 0 here, unlike the numeric constraint, which
		// uses the integer loader.
		elem.setMaxDigits(loadAttribute(ATTR_MaxDigits, 0));
		elem.setDoubleMin(loadDoubleAttribute(ATTR_DoubleMin));
		elem.setDoubleMax(loadDoubleAttribute(ATTR_DoubleMax));

		elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof NumericRangeConstraint) {
            NumericRangeConstraint elem = (NumericRangeConstraint) element;
			// The model path passes the same 0 default that loading uses, while the ROM path below
			// passes none.
			saveAttribute(ATTR_MaxDigits, elem.getMaxDigits(), 0);
			saveDoubleAttribute(ATTR_DoubleMin, elem.getDoubleMinAsDouble());
			saveDoubleAttribute(ATTR_DoubleMax, elem.getDoubleMaxAsDouble());
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // ROM range constraints are matched by RomNumericRangeConstraint; other ROM beans return
        // false.
        if (rombean instanceof RomNumericRangeConstraint) {
            RomNumericRangeConstraint elem = (RomNumericRangeConstraint) rombean;
            saveAttribute(ATTR_MaxDigits, elem.getMaxDigits());
            saveDoubleAttribute(ATTR_DoubleMin, elem.getDoubleMinAsDouble());
            saveDoubleAttribute(ATTR_DoubleMax, elem.getDoubleMaxAsDouble());
            super.saveElement(elem);
            return true;
        }
        return false;        
    }    
    
}
