/*
 * Reads and writes a Substitutions container, whose only own content is a list of Substitution
 * children. Loading creates the container, sets its parent, runs the base load, and then loads the
 * children through XMLSubstitution with the container as their parent. Saving writes the base data
 * first and the children after it, for both the live model and RomSubstitutions beans.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomSubstitutions;
import com.ralnoro.bireport.models.text.Substitutions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/** XML Loader for Substitutions class.  **/
public class XMLSubstitutions extends XMLReportElement {
	public static final String ElementName = "Substitutions"; 

	

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		
		Substitutions elem = new Substitutions();

		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		
		
		// The loaded children are appended to the container's existing list, so any entries the
		// list already holds are kept ahead of them.
		elem.getSubstitutionList().addAll(loadSubElements(XMLSubstitution.class, elem, environment));
		

		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false, writing nothing, for any element that is not a Substitutions.
		if (element instanceof Substitutions) {
			Substitutions elem = (Substitutions) element;
			
			super.saveElement(elem, environment);
		
			saveSubElements(elem.getSubstitutionList(), 
						XMLSubstitution.class, environment);

			
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomSubstitutions) {
			RomSubstitutions elem = (RomSubstitutions) rombean;
			
			// Follows the same order as the live path: base data first, then the child
			// substitutions.
			super.saveElement(elem);
			
			saveRomSubElements(elem.getSubstitutionList(), 
						XMLSubstitution.class);
			

			return true;
		}
		return false;
	}

}
