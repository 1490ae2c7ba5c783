/*
 * Maps a stack-layout element, which has no attributes of its own in this class, between XML and
 * the StackLayout and RomStackLayout models. Loading creates the model, sets its parent and
 * delegates everything else to the base loadElement. Both save overloads only check the bean type
 * and then delegate to the base save. Each save returns true when it handled the bean. It returns
 * false, writing nothing, for another type or when doNotWriteOutDeprecatedElements reports true.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.StackLayout;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomStackLayout;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class XMLStackLayout extends XMLReportElement {
	public static final String ElementName = "StackLayout";
	
	@Override
	public ReportElement loadElement(ReportElement obj, XMLParseEnvironment environment) throws IOException {
		StackLayout elem = new StackLayout();
		elem.setParent(obj);
		super.loadElement(elem,obj,environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement obj, XMLParseEnvironment environment) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (obj instanceof StackLayout) {
			StackLayout elem = (StackLayout)obj;
			super.saveElement(elem,environment);
			return true;			
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (rombean instanceof RomStackLayout) {
			RomStackLayout elem = (RomStackLayout)rombean;
			super.saveElement(elem);
			return true;			
		}
		return false;
	}
}
