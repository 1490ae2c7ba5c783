/*
 * Handles the AssociatedRegions wrapper, which has no attributes and only groups AssociatedRegion
 * children. Load creates the wrapper, links its parent, runs the superclass load and then appends
 * each AssociatedRegion child, parsed by XMLAssociatedRegion. Both save overloads write the
 * superclass part and then the children under the explicit AssociatedRegion tag. One overload
 * handles the model and the other handles the RomAssociatedRegions bean.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedRegions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLAssociatedRegions extends XMLReportElement {

	public final static String ElementName = "AssociatedRegions";

	public XMLAssociatedRegions() {
		super();
	}

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		AssociatedRegions elem = new AssociatedRegions();
		
		// assign parent
		elem.setParent(parent);
		
		// Load element, characters and sub-elements
		super.loadElement(elem, parent, environment);
		elem.getAssociatedRegionList().addAll(loadSubElements(XMLAssociatedRegion.class, elem, environment));

		return elem;
	}
	
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof AssociatedRegions) {
			AssociatedRegions elem = (AssociatedRegions)element;
			super.saveElement(elem, environment);
			List subElemList = elem.getAssociatedRegionList();
			// A null list is skipped, so no AssociatedRegion children are written. The superclass
			// part is still saved and the method still returns true.
			if (subElemList != null) {
				saveSubElements("AssociatedRegion", subElemList, XMLAssociatedRegion.class, environment);
			}
			return true;
		} else {
			return false;
		}
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomAssociatedRegions) {
			RomAssociatedRegions definition = (RomAssociatedRegions)rombean;
			super.saveElement(definition);
			// The bean side uses saveRomSubElements with the same explicit tag, so model output
			// and bean output share one child element name.
			List subElemList = definition.getAssociatedRegionList();
			if (subElemList != null) {
				saveRomSubElements("AssociatedRegion", subElemList, XMLAssociatedRegion.class);
			}
			return true;
		} else {
			return false;
		}
	}

}
