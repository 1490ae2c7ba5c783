/*
 * Maps a Presentations container to and from XML, with each child handled by XMLPresentation. Both
 * save overloads return false and write nothing for a non-matching type.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Presentations;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLPresentations extends XMLReportElement {

	public static final String ElementName = "Presentations";
	
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Presentations elem = new Presentations();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Loaded children are appended to the presentation list in the order loadSubElements
		// returns them.
		elem.getPresentationList().addAll(loadSubElements(XMLPresentation.class, elem, environment));
		return elem;
	}
	
	@Override
	public boolean saveElement( ReportElement element,XMLParseEnvironment environment ) throws IOException {
		if (element instanceof Presentations ) {
			Presentations elem = (Presentations)element;
			super.saveElement(elem, environment);
			// The children are saved only after the container's own base class save.
			saveSubElements( elem.getPresentationList(), XMLPresentation.class, environment );
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		// Only a RomPresentations bean is accepted here, and any other Rom bean yields false.
		if (rombean instanceof RomPresentations) {
			RomPresentations elem = (RomPresentations)rombean;
			super.saveElement(elem);
			saveRomSubElements( elem.getPresentationList(), XMLPresentation.class );
			return true;
		}
		return false;
	}	
	
}
