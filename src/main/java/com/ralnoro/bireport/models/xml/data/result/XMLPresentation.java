/*
 * Maps one Presentation element, with its mode and label attributes, between XML and both the
 * ReportElement and Rom bean models; it handles no child elements or value itself.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Presentation;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomPresentation;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLPresentation extends XMLReportElement {

	public static final String ElementName = "Presentation";
	private static final String ATTR_mode = "mode";
	private static final String ATTR_label = "label";
	
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Presentation elem = new Presentation();
		// Attributes are read into the new element before its parent is set and the base class
		// load runs.
		elem.setMode(loadAttribute(ATTR_mode));
		elem.setLabel(loadAttribute( ATTR_label) );
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		return elem;
	}
	
	@Override
	public boolean saveElement( ReportElement element,XMLParseEnvironment environment ) throws IOException {
		if (element instanceof Presentation ) {
			Presentation elem = (Presentation)element;
			// Attributes go out before the base class save, in the same mode-then-label order used
			// when loading.
			saveAttribute( ATTR_mode, elem.getMode() );
			saveAttribute( ATTR_label,  elem.getLabel() );
			super.saveElement(elem,environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if (rombean instanceof RomPresentation) {
			RomPresentation elem = (RomPresentation)rombean;
			// The Rom overload writes the same two attributes from the Rom bean, then calls the
			// base class save.
			saveAttribute( ATTR_mode, elem.getMode() );
			saveAttribute( ATTR_label,  elem.getLabel() );
			super.saveElement(elem);
			return true;
		}
		return false;
	}	
	
}
