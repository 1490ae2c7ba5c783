/*
 * Reads and writes the XML "Labels" container, whose children are "Label" elements handled by
 * XMLLabel. Loading sets the parent and base data first, then reads each child with the container
 * as its parent and appends it to the label list. Both save paths write the base data, then each
 * label as a "Label" sub-element. The children are skipped entirely when the list is null, and a
 * non-matching type returns false.
 */
package com.ralnoro.bireport.models.xml.graph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.graph.Labels;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomLabels;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLLabels extends XMLReportElement {

	public static final String ElementName = "Labels";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Labels elem = new Labels();
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// Loaded labels are appended to the container's existing list rather than replacing it.
		elem.getLabelList().addAll(loadSubElements("Label", XMLLabel.class, elem, environment));
		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		if (element instanceof Labels) {
			Labels elem = (Labels)element;
			
			super.saveElement(elem, environment);
			
			// The list is raw, so its entries are only checked by XMLLabel's own instanceof test
			// when each one is saved.
			List labelList = elem.getLabelList();
			if (labelList != null) {
				saveSubElements("Label", labelList, XMLLabel.class, environment);
			}
			
			return true;
		}
		else {
			return false;
		}
		
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomLabels) {
			RomLabels elem = (RomLabels)rombean;

			super.saveElement(elem);
			
			// Same null guard on the ROM side: a missing list writes the container with no
			// children.
			List labelList = elem.getLabelList();
			if (labelList != null) {
				saveRomSubElements("Label", labelList, XMLLabel.class);
			}
			
			return true;
		}
		else {
			return false;
		}
		
	}

}
