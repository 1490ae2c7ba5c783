/*
 * Reads and writes an AttrRange element: one range with a label, minimum and maximum bounds, a
 * flag for each bound saying whether it is excluded, a colour and a classification code. Loading
 * builds an AttrRange and reads these attributes after the base class has loaded shared data. Both
 * save overloads write the same attributes before the base data. They differ only in how the
 * colour is written.
 */
package com.ralnoro.bireport.models.xml.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.range.AttrRange;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.range.RomAttrRange;
import com.ralnoro.bireport.models.rom.constants.conditions.range.RomRangeConstants;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * XML => ae <AttrRange/>
 *
 */
public class XMLAttrRange
    extends com.ralnoro.bireport.models.xml.XMLReportElement
{
    public static final String ElementName = "AttrRange";

    public static final String ATTR_Label         = "label";
    public static final String ATTR_MinValue      = "minValue";
    public static final String ATTR_MaxValue      = "maxValue";
    public static final String ATTR_MinExclude    = "minExclude";
    public static final String ATTR_MaxExclude    = "maxExclude";
    public static final String ATTR_Color         = "rangeColor";
    public static final String ATTR_ClassificationCode = "classificationCode";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        AttrRange elem = new AttrRange();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        elem.setLabel(loadAttribute(ATTR_Label, null));
        // The bounds are kept as attribute text. No numeric parsing, and no check that the minimum
        // is below the maximum, happens here.
        elem.setMinValue(loadAttribute(ATTR_MinValue, null));
        elem.setMaxValue(loadAttribute(ATTR_MaxValue, null));
        // Each exclude flag is read on its own. Nothing here checks the flags against the bounds
        // or against each other.
        elem.setMaxExclude(loadBooleanAttribute(ATTR_MaxExclude));
        elem.setMinExclude(loadBooleanAttribute(ATTR_MinExclude));
        elem.setColor(loadAttribute(ATTR_Color, null));
        // The classification code setter also receives the environment's lenient-mode setting, so
        // how the code is accepted can depend on that setting.
        elem.setClassificationCode(loadAttribute(ATTR_ClassificationCode, null), environment.getLenientMode());
        return(elem);
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Anything that is not an AttrRange is not written, and the method returns false.
        if (element instanceof AttrRange) {
            AttrRange elem = (AttrRange)element;
            saveAttribute(ATTR_Label, elem.getLabel());
            saveAttribute(ATTR_MinValue, elem.getMinValue());
            saveAttribute(ATTR_MaxValue, elem.getMaxValue());
            saveBooleanAttribute(ATTR_MaxExclude, elem.isMaxExcludeAsBoolean());
            saveBooleanAttribute(ATTR_MinExclude, elem.isMinExcludeAsBoolean());
            // The model path writes the colour as a required attribute, passing
            // RomRangeConstants.DEFAULT_COLOR and the environment along with the current value.
            saveRequiredAttribute(ATTR_Color, elem.getColor(), RomRangeConstants.DEFAULT_COLOR, environment);
            saveAttribute(ATTR_ClassificationCode, elem.getClassificationCode());
            super.saveElement(elem, environment);
            return(true);
        }
        return(false);
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomAttrRange) {
            RomAttrRange elem = (RomAttrRange)rombean;
            saveAttribute(ATTR_Label, elem.getLabel());
            saveAttribute(ATTR_MinValue, elem.getMinValue());
            saveAttribute(ATTR_MaxValue, elem.getMaxValue());
            saveBooleanAttribute(ATTR_MaxExclude, elem.isMaxExcludeAsBoolean());
            saveBooleanAttribute(ATTR_MinExclude, elem.isMinExcludeAsBoolean());
            // The Rom path writes the colour with a plain saveAttribute and supplies no default.
            saveAttribute(ATTR_Color, elem.getColor());
            saveAttribute(ATTR_ClassificationCode, elem.getClassificationCode());
            super.saveElement(elem);
            return(true);
        }
        return(false);
    }
}
