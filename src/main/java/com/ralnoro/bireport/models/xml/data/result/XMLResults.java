/*
 * Loads and saves the Results container. Beyond what the base class handles, its only content is a
 * list of Result children, each read and written through XMLResult under that class's element
 * name. Both save overloads return false without writing when handed another element type.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Results;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomResults;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLResults extends XMLReportElement {

	public static final String ElementName = "Results";
	
	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		Results elem = new Results();
		
		elem.setParent( parent );
		
		super.loadElement( elem, parent, environment );
		
		// Loaded children are appended, in the order loadSubElements returns them, to the list the
		// new Results already holds.
		elem.getResultList().addAll( loadSubElements( XMLResult.class, elem, environment ) );
		
		return elem;
	}
	
	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if( element instanceof Results ){
			Results elem = (Results)element;
			
			super.saveElement( elem, environment );
			
			// A null list skips the children, so the element is written with only what the base
			// class saves; the ROM overload below does the same.
			List viewList = elem.getResultList();
			if( viewList != null ){
				saveSubElements( XMLResult.ElementName, viewList, XMLResult.class, environment );
			}
			
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if( rombean instanceof RomResults ){
			RomResults elem = (RomResults)rombean;
			
			super.saveElement( elem );
			
			List viewList = elem.getResultList();
			if( viewList != null ){
				saveRomSubElements( XMLResult.ElementName, viewList, XMLResult.class );
			}
			
			return true;
		}
		return false;
	}

}
