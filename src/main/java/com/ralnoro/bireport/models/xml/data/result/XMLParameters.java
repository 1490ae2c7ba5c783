/*
 * Maps a Parameters container to and from XML, delegating every child element to XMLParameter in
 * both directions. Load and save each handle the container first and then its children.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Parameters;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomParameters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLParameters extends XMLReportElement {

	public static final String ElementName = "Parameters";
	
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Parameters elem = new Parameters();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Each child loaded through XMLParameter is appended to the parameter list, after any
		// entries already present.
		elem.getParameterList().addAll(loadSubElements(XMLParameter.class, elem, environment));
		return elem;
	}
	
	@Override
	public boolean saveElement( ReportElement element,XMLParseEnvironment environment ) throws IOException {
		if (element instanceof Parameters ) {
			Parameters elem = (Parameters)element;
			super.saveElement(elem, environment);
			// Children are written after the container's own base class save.
			saveSubElements( elem.getParameterList(), XMLParameter.class, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if (rombean instanceof RomParameters) {
			RomParameters elem = (RomParameters)rombean;
			super.saveElement(elem);
			// The Rom path writes its parameter list with the same handler class, again after the
			// base class save.
			saveRomSubElements( elem.getParameterList(), XMLParameter.class );
			return true;
		}
		return false;
	}
	
}
