/*
 * Maps a ConditionVariables container whose only content is a list of ConditionVariable children.
 * Loading links the parent, runs the base-class load, then appends every child parsed by
 * XMLConditionVariable to the container's list. Both save paths write the base-class content and
 * then write each list entry through the same mapper.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.ConditionVariables;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariables;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLConditionVariables extends XMLReportElement {

	public static final String ElementName = "ConditionVariables";


	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		ConditionVariables elem = new ConditionVariables();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// This appends rather than replaces, so any entries already in the list stay ahead of the
		// loaded ones.
		elem.getConditionVariableList().addAll(
				loadSubElements(XMLConditionVariable.class, elem, environment));

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {

		if (element instanceof ConditionVariables) {

			ConditionVariables elem = (ConditionVariables) element;
			super.saveElement(elem, environment);

			List cvList = elem.getConditionVariableList();
			// A null list writes only the container's own content, and an empty list likewise adds
			// no children.
			if (cvList != null) {

				saveSubElements(cvList, XMLConditionVariable.class, environment);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {

		if (rombean instanceof RomConditionVariables) {

			RomConditionVariables elem = (RomConditionVariables) rombean;
			super.saveElement(elem);

			List cvList = elem.getConditionVariableList();
			if (cvList != null) {

				saveRomSubElements(cvList, XMLConditionVariable.class);
			}
			return true;
		}
		return false;
	}

}
