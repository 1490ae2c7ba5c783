/*
 * Reads and writes the DateConstraint XML element, which carries a data type, a date type, and min
 * and max bounds stored as doubles. Loading builds a new DateConstraint, applies these attributes
 * and sets its parent. It then lets the single-constraint and shared superclasses fill in the rest
 * before returning the object. Saving writes the data type and the bounds, then the superclass
 * attributes, for either the model or the ROM date constraint.
 */
package com.ralnoro.bireport.models.xml.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.prompts.constraints.DateConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomDateConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLDateConstraint extends XMLAbstractSinglePromptConstraint {

    public static final String ElementName = "DateConstraint";
    public static final String ATTR_RelativeAllowed = "relativeAllowed";
    public static final String ATTR_DateType = "dateType";
    public static final String ATTR_DataType = "dataType";
    public static final String ATTR_Min = "min";
    public static final String ATTR_Max = "max";

    @Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        DateConstraint elem = new DateConstraint();
		// A missing dataType or dateType attribute reaches its setter as null, and the parse
		// environment is handed to the setter along with the value.
		elem.setDataType(loadAttribute(ATTR_DataType, null), environment);
		elem.setDateType(loadAttribute(ATTR_DateType, null), environment);
		// The bounds are read with the double loader, so a date limit is held as a number rather
		// than as text.
		elem.setMin(loadDoubleAttribute(ATTR_Min));
		elem.setMax(loadDoubleAttribute(ATTR_Max));

		elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Only DateConstraint models are written here; any other element returns false with
        // nothing saved.
        if (element instanceof DateConstraint) {
            DateConstraint elem = (DateConstraint) element;
			saveAttribute(ATTR_DataType, elem.getDataType());
			saveDoubleAttribute(ATTR_Min, elem.getMinAsDouble());
			saveDoubleAttribute(ATTR_Max, elem.getMaxAsDouble());
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // ROM beans are matched by RomDateConstraint and written with the same attribute names as
        // the model path.
        if (rombean instanceof RomDateConstraint) {
            RomDateConstraint elem = (RomDateConstraint) rombean;
            saveAttribute(ATTR_DataType, elem.getDataType());
            saveDoubleAttribute(ATTR_Min, elem.getMinAsDouble());
            saveDoubleAttribute(ATTR_Max, elem.getMaxAsDouble());
            super.saveElement(elem);
            return true;
        }
        return false;        
    }

}
