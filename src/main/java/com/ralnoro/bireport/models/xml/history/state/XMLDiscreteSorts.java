package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.DiscreteSorts;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSorts;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Load and saves DiscreteSorts.
 */
public class XMLDiscreteSorts extends XMLReportElement {

	public static final String ElementName = "DiscreteSorts";

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		DiscreteSorts elem = new DiscreteSorts();		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		
		// Sort entries are appended in document order, which keeps their order when written back.
		elem.getDiscreteSortList().addAll(loadSubElements(XMLDiscreteSort.class,	elem, environment));
		
		return elem;
	}

	/**
	 * Saves element.
	 * @param element Element.
	 * @param environment Parse environment.
	 * @return If saved.
	 * @throws IOException If happens.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof DiscreteSorts) {
			DiscreteSorts elem = (DiscreteSorts) element;
			
			super.saveElement(elem, environment);
			// Sorts are written after the inherited content, in the list's order.
			saveSubElements(elem.getDiscreteSortList(), XMLDiscreteSort.class, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomDiscreteSorts) {
			RomDiscreteSorts elem = (RomDiscreteSorts) rombean;
			super.saveElement(elem);
			saveRomSubElements(elem.getDiscreteSortList(), XMLDiscreteSort.class);
			return true;
		}	
		else
			return false;
	}
}
