/*
 * Maps a NavigationSteps model element to and from XML, with its ordered Step children handled by
 * XMLStep. Loading builds the model node, lets the base class read shared content, then fills the
 * step list. Saving has one overload for the live model and one for the Rom model, and each writes
 * the base content before the steps.
 */
package com.ralnoro.bireport.models.xml.data.live.navigation;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.navigation.NavigationSteps;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLNavigationSteps extends XMLReportElement {
	public final static String ElementName = "NavigationSteps";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		NavigationSteps elem = new NavigationSteps();
		elem.setParent(parent);
		super.loadElement((ReportElement)elem, parent, environment);
		
		// Steps are appended in document order. This element is passed as their parent.
		elem.getStepList().addAll(loadSubElements(XMLStep.class, elem, environment));
		
		return elem;
	}
	
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false without writing anything when the element is not a NavigationSteps, so
		// only matching types are serialized here.
		if(element instanceof NavigationSteps){
			NavigationSteps actions = (NavigationSteps)element;
			super.saveElement(element, environment);
			saveSubElements(actions.getStepList(), XMLStep.class, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		// Same pattern for the Rom model: steps come from RomNavigationSteps.getStepList and are
		// written through XMLStep.
		if(element instanceof RomNavigationSteps){
			RomNavigationSteps steps = (RomNavigationSteps)element;
			super.saveElement(steps);
			saveRomSubElements(steps.getStepList(), XMLStep.class);
			return true;
		}
		return false;
	}
}
