/*
 * Reads and writes the GeneratedResources container, which has no attributes of its own and holds
 * two lists of children. Loading creates the model, sets its parent and runs the superclass load.
 * It then appends each GeneratedData child, followed by each GeneratedTable child, and each child
 * is parsed by its own XML mapper class. Both save overloads write the superclass part first, then
 * the data list, then the table list, which matches the load order.
 */
package com.ralnoro.bireport.models.xml.data.live.generated;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.generated.GeneratedResources;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedResources;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGeneratedResources extends XMLReportElement {
	
	public final static String ElementName = "GeneratedResources";
	
	public XMLGeneratedResources() {
		super();
	}

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		GeneratedResources elem = new GeneratedResources();

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Children are collected by mapper class, and the GeneratedData ones are gathered before
		// the GeneratedTable ones.
		elem.getGeneratedDataList().addAll(loadSubElements(XMLGeneratedData.class, elem, environment));
		elem.getGeneratedTableList().addAll(loadSubElements(XMLGeneratedTable.class, elem, environment));

		return elem;
	}
	
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof GeneratedResources) {
			GeneratedResources elem = (GeneratedResources)element;
			super.saveElement(elem, environment);			
			saveSubElements(elem.getGeneratedDataList(), XMLGeneratedData.class, environment);
			saveSubElements(elem.getGeneratedTableList(), XMLGeneratedTable.class, environment);

			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Has the same layout as the model save above, but works on the RomGeneratedResources
		// bean, whose two lists are written through saveRomSubElements.
		if (rombean instanceof RomGeneratedResources) {
			RomGeneratedResources elem = (RomGeneratedResources)rombean;
			super.saveElement(elem);
			saveRomSubElements(elem.getGeneratedDataList(), XMLGeneratedData.class);
			saveRomSubElements(elem.getGeneratedTableList(), XMLGeneratedTable.class);
			return true;
		} else {
			return false;
		}
	}

}
