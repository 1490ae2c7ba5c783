/*
 * Reads and writes a Parameters container holding Parameter children. Loading creates it, sets its
 * parent, runs the base load, and then loads the children through XMLParameter with the container
 * as their parent. Saving writes the base data, then the children, for both the live model and
 * RomParameters beans.
 */
package com.ralnoro.bireport.models.xml.web;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.web.RomParameters;
import com.ralnoro.bireport.models.web.Parameters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/** XML Loader for Parameters class.  **/
public class XMLParameters extends XMLReportElement {
	public static final String ElementName = "Parameters"; 

	

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		
		Parameters elem = new Parameters();

		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		
		
		// The loaded parameters are appended to the container's existing list.
		elem.getParameterList().addAll(loadSubElements(XMLParameter.class, elem, environment));
		

		
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Parameters) {
			Parameters elem = (Parameters) element;
			
			// The base data is written before the child parameters.
			super.saveElement(elem, environment);
		
			saveSubElements(elem.getParameterList(), 
						XMLParameter.class, environment);

			
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomParameters) {
			RomParameters elem = (RomParameters) rombean;
			
			super.saveElement(elem);
			
			// The ROM children are written through XMLParameter, the same loader used on load.
			saveRomSubElements(elem.getParameterList(), 
						XMLParameter.class);
			

			return true;
		}
		return false;
	}

}
