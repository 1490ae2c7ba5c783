/*
 * Reads and writes a Conditions element, a container whose only own content is a list of Condition
 * children. Loading creates a VisualElementConditions, lets the base class load shared data, then
 * appends every parsed child. Each save overload writes the base data and then hands every list
 * entry to XMLVisualElementCondition.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * XML => ae <Conditions/>
 *
 */
public class XMLVisualElementConditions extends XMLReportElement {

    public static final String ElementName = "Conditions";

    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof VisualElementConditions) {
            VisualElementConditions conditions = (VisualElementConditions)report;
            super.saveElement(conditions, environment);
            // Entries go through XMLVisualElementCondition, whose saveElement writes nothing for
            // an entry that is not a VisualElementCondition.
            saveSubElements(conditions.getConditionList(), XMLVisualElementCondition.class, environment);
            return(true);
        }
        return(false);
    }

    @Override
    public boolean saveElement(RomReportElement report) throws IOException {
        if (report instanceof RomVisualElementConditions) {
            RomVisualElementConditions rom = (RomVisualElementConditions)report;
            super.saveElement(rom);
            // The Rom path is the same, but uses the Rom list and Rom sub-element writer.
            saveRomSubElements(rom.getConditionList(), XMLVisualElementCondition.class);
            return(true);
        }
        return(false);
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        VisualElementConditions conditions = new VisualElementConditions();
        conditions.setParent(parent);
        super.loadElement(conditions, parent, environment);
        // Parsed children are appended, in the order loadSubElements returns them, to the list the
        // new object already holds. That list must therefore be non-null after construction.
        conditions.getConditionList().addAll(loadSubElements(XMLVisualElementCondition.class, conditions, environment));
        return(conditions);
    }
}
