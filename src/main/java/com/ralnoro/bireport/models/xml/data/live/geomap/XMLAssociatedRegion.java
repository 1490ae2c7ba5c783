/*
 * Converts an AssociatedRegion between its model form and XML using five attributes: name, region
 * id, region type, display and type label. Load reads all five with a null second argument, links
 * the parent and calls the superclass load. The model save writes four of them and turns the
 * region type into its tag. The RomAssociatedRegion bean save writes the same four as plain
 * values. Both saves finish with the superclass save.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumnAndRegion;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedRegion;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegion;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLAssociatedRegion extends XMLReportElement {
	
	public final static String ElementName = "AssociatedRegion";
	
	public final static String ATTR_Name = "name";
	public final static String ATTR_RegionId = "regionId";
	public final static String ATTR_RegionType = "regionType";
	public final static String ATTR_RegionDisplay = "regionDisplay";
	public final static String ATTR_RegionTypeLabel = "regionTypeLabel";

	public XMLAssociatedRegion() {
		super();
	}

	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		AssociatedRegion elem = new AssociatedRegion();

		// Load attributes
		elem.setName(loadAttribute(ATTR_Name, null));
		elem.setRegionId(loadAttribute(ATTR_RegionId, null));
		// The region type arrives here as raw text, yet getRegionType later returns an
		// AssociatedColumnAndRegion.RegionType, so the model does the conversion.
		elem.setRegionType(loadAttribute(ATTR_RegionType, null));
		elem.setRegionDisplay(loadAttribute(ATTR_RegionDisplay, null));
		elem.setRegionTypeLabel(loadAttribute(ATTR_RegionTypeLabel, null));
		
		// assign parent
		elem.setParent(parent);
		
		// Load element, characters and sub-elements
		super.loadElement(elem, parent, environment);
		
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof AssociatedRegion) {
			AssociatedRegion elem = (AssociatedRegion)element;
			saveAttribute(ATTR_RegionId, elem.getRegionId());
			// The enum is shared with AssociatedColumn. Only its tag goes to XML, and a null type
			// leaves the attribute out.
			AssociatedColumnAndRegion.RegionType property = elem.getRegionType();
			if (property != null) {
				saveAttribute(ATTR_RegionType, property.getTag());
			}
			saveAttribute(ATTR_RegionDisplay, elem.getRegionDisplay());
			saveAttribute(ATTR_RegionTypeLabel, elem.getRegionTypeLabel());
			super.saveElement(elem, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomAssociatedRegion) {
			RomAssociatedRegion elem = (RomAssociatedRegion)rombean;
			// The bean holds the region type as a value that saveAttribute takes directly, so
			// there is no tag lookup and no null check here.
			saveAttribute(ATTR_RegionId, elem.getRegionId());
			saveAttribute(ATTR_RegionType, elem.getRegionType());
			saveAttribute(ATTR_RegionDisplay, elem.getRegionDisplay());
			saveAttribute(ATTR_RegionTypeLabel, elem.getRegionTypeLabel());
			super.saveElement(elem);
			return true;
		} else {
			return false;
		}
	}
	
}
