/*
 * Maps one discrete sort between XML and the model: the sorted variable, sort direction, usage and
 * a sort-by variable travel as four attributes, with no child elements. Loading hands direction
 * and usage to the model together with the environment's lenient-mode flag, while the ROM save
 * path writes those two through the three-argument saveAttribute overload with null as the extra
 * argument. Both save methods return false for elements of another type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.DiscreteSort;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSort;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Load and saves DiscreteSort object.
 */
public class XMLDiscreteSort extends XMLReportElement {

	public static final String ElementName = "DiscreteSort";

	private static final String ATTR_variable = "variable";

	private static final String ATTR_sortDirection = "sortDirection";

	private static final String ATTR_usage = "usage";

	private static final String ATTR_sortByVariable = "sortByVariable";
	
	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		DiscreteSort elem = new DiscreteSort();
		elem.setVariable(loadAttribute(ATTR_variable));
		// Direction and usage arrive as raw text; the lenient flag from the parse environment goes
		// to the setter with it, so how unrecognised text is treated is left to the model rather
		// than handled here.
		elem.setSortDirection(loadAttribute(ATTR_sortDirection), environment.getLenientMode());
		elem.setUsage(loadAttribute(ATTR_usage), environment.getLenientMode());
		elem.setSortByVariable(loadAttribute(ATTR_sortByVariable));
			
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);		
		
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
		if (element instanceof DiscreteSort) {
			DiscreteSort elem = (DiscreteSort) element;
			saveAttribute(ATTR_variable, elem.getVariable());
			// The model path writes direction and usage with the two-argument saveAttribute,
			// unlike the ROM path below.
			saveAttribute(ATTR_sortDirection, elem.getSortDirection());
			saveAttribute(ATTR_usage, elem.getUsage());
			saveAttribute(ATTR_sortByVariable, elem.getSortByVariable());
			
			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomDiscreteSort) {
			RomDiscreteSort elem = (RomDiscreteSort) rombean;
			saveAttribute(ATTR_variable, elem.getVariable());
			saveAttribute(ATTR_sortDirection, elem.getSortDirection(), null);
			saveAttribute(ATTR_usage, elem.getUsage(), null);
			saveAttribute(ATTR_sortByVariable, elem.getSortByVariable());
			
			super.saveElement(elem);
			return true;
		}	
		else
			return false;
	}
}
