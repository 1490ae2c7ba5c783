/*
 * Maps a GraphConditionUsage element through two attributes, containers and visualType. Loading
 * reads both attributes before the parent link and base-class load, passing the visual type string
 * with the environment's lenient-mode flag. Saving writes the attributes first and then the
 * base-class content.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.GraphConditionUsage;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomGraphConditionUsage;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLGraphConditionUsage extends XMLReportElement{

	public static final String ElementName = "GraphConditionUsage";

	// Attributes
	public static final String ATTR_containers = "containers";
	public static final String ATTR_visualType = "visualType";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
	throws IOException {

		GraphConditionUsage elem = new GraphConditionUsage();
		elem.setContainers(loadAttribute(ATTR_containers, null));
		elem.setVisualType(loadAttribute(ATTR_visualType, null), environment.getLenientMode());
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		
		if (element instanceof GraphConditionUsage) {
			GraphConditionUsage elem = (GraphConditionUsage) element;
			saveAttribute(ATTR_containers, elem.getContainers());
			
			// The ReportElement model holds the visual type as a GraphConditionUsage.VisualType
			// value, and its tag is what gets stored.
			GraphConditionUsage.VisualType property = elem.getVisualType();

			// A null visual type leaves the attribute out entirely.
			if(property != null){
				saveAttribute(ATTR_visualType, property.getTag());
			}
			
			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		
		if (rombean instanceof RomGraphConditionUsage ) {
			RomGraphConditionUsage elem = (RomGraphConditionUsage) rombean;
			saveAttribute(ATTR_containers, elem.getContainers());
			// For Rom beans, the value returned by getVisualType is written as it is, with no tag
			// lookup or null check.
			saveAttribute(ATTR_visualType, elem.getVisualType());
			super.saveElement(elem);
			return true;
		}
		return false;
	}

}
