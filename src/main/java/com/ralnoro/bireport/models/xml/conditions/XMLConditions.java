/*
 * Maps a Conditions element holding two child lists: conditions handled by XMLCondition and ranges
 * handled by XMLRange. Load and save ask XMLParse.getTag for the same mapper classes, so the tag
 * names they use match. Every path handles the element's own base-class content first, then
 * conditions, then ranges. The load appends to the lists already held by the new Conditions
 * object.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.Conditions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomConditions;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.conditions.range.XMLRange;

import java.io.IOException;

public class XMLConditions extends XMLReportElement {

	// Element Names
	public static final String ElementName = "Conditions";


	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment)
			throws IOException {
		if (report instanceof Conditions) {
			Conditions conditions = (Conditions) report;

			super.saveElement(conditions, environment);

			// Conditions are written before ranges, under the same tags the load below reads.
			saveSubElements(XMLParse.getTag(XMLCondition.class), conditions.getConditionList(),
					XMLCondition.class, environment);
			saveSubElements(XMLParse.getTag(XMLRange.class), conditions.getRangeList(),
					XMLRange.class, environment);
			

			return true;
		}
		return false;
	}


	@Override
	public boolean saveElement(RomReportElement report) throws IOException {
		if (report instanceof RomConditions) {
			RomConditions rom = (RomConditions) report;
			super.saveElement(rom);

			// This uses the same two lists and the same order as the environment-based save, but
			// for Rom beans.
			saveRomSubElements(XMLParse.getTag(XMLCondition.class), rom.getConditionList(),
					XMLCondition.class);
			saveRomSubElements(XMLParse.getTag(XMLRange.class), rom.getRangeList(),
					XMLRange.class);
			
			return true;
		}
		return false;
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {
		Conditions conditions = new Conditions();
		conditions.setParent(parent);

		super.loadElement(conditions, parent, environment);
		// Each list is filled from the sub-elements loaded under its own tag through its own
		// mapper class.
		conditions.getConditionList().addAll(
				loadSubElements(XMLParse.getTag(XMLCondition.class), XMLCondition.class,
						conditions, environment));

		conditions.getRangeList().addAll(
				loadSubElements(XMLParse.getTag(XMLRange.class), XMLRange.class, conditions, environment));

		return conditions;
	}
}
