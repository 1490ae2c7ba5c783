/*
 * Carries a tiled-layout element with a single orientation attribute between XML and the
 * TiledLayout and RomTiledLayout models. Loading passes the attribute text and the environment's
 * lenient-mode flag to TiledLayout.setOrientation, then sets the parent and runs the base load on
 * the new object. Each save overload writes orientation before the base attributes and reports
 * true only for its matching bean type. It returns false without writing when
 * doNotWriteOutDeprecatedElements reports true.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.TiledLayout;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.layout.RomTiledLayout;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class XMLTiledLayout extends XMLReportElement {
	public static final String ElementName = "TiledLayout";
	
	public static final String ATTR_Orientation = "orientation";
	
	@Override
	public ReportElement loadElement(ReportElement obj, XMLParseEnvironment environment) throws IOException {
		TiledLayout elem = new TiledLayout();
		// An absent attribute reaches setOrientation as null, and the lenient flag is handed along
		// so that method decides how such values are taken.
		elem.setOrientation(loadAttribute(ATTR_Orientation,null),environment.getLenientMode());
		elem.setParent(obj);
		super.loadElement(elem,obj,environment);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement obj, XMLParseEnvironment environment) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (obj instanceof TiledLayout) {
			TiledLayout elem = (TiledLayout)obj;
			saveAttribute(ATTR_Orientation,elem.getOrientation());
			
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
		
		if (rombean instanceof RomTiledLayout) {
			RomTiledLayout elem = (RomTiledLayout)rombean;
			saveAttribute(ATTR_Orientation,elem.getOrientation());
			
			super.saveElement(elem);
			
			return true;			
		}
		return false;
	}
}
