/*
 * Maps a GeoDataItem to and from XML, building on the XMLDataItem mapper it extends, and adds a
 * coordinate space and a geo type. Load reads the two attributes, links the parent and runs the
 * data-item load. It then collects the Lookup children plus a single AssociatedColumns child and a
 * single AssociatedRegions child, each through its own mapper. Saving writes the attributes, the
 * data-item part, the lookups and then the regions and columns wrappers, for either the model or a
 * RomGeoDataItem bean.
 */
package com.ralnoro.bireport.models.xml.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumns;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedRegions;
import com.ralnoro.bireport.models.data.live.geomap.GeoDataItem;
import com.ralnoro.bireport.models.data.live.geomap.Lookup;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLDataItem;

import java.io.IOException;
import java.util.List;

public class XMLGeoDataItem extends XMLDataItem {
	
	public final static String ElementName = "GeoDataItem";
	
	public final static String ATTR_CoordinateSpace = "coordinateSpace";
	public final static String ATTR_GeoType = "geoType";

	public XMLGeoDataItem() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		GeoDataItem elem = new GeoDataItem();
		
		// Load attribute
		elem.setCoordinateSpace(loadAttribute(ATTR_CoordinateSpace, null), environment.getLenientMode());
		// geoType is read with "column" as its second argument, while coordinateSpace gets null.
		// Both strings reach the model together with the environment's lenient mode flag.
		elem.setGeoType(loadAttribute(ATTR_GeoType, "column"), environment.getLenientMode());
		// Assign parent
		elem.setParent(parent);
		// Load element, characters and sub-elements
		super.loadElement(elem, parent, environment);
		elem.getLookupList().addAll(loadSubElements(XMLLookup.class, elem, environment));
		// loadSubElement receives the child tag and its mapper and returns a ReportElement, which
		// is cast to the expected wrapper type before it is stored.
		elem.setAssociatedColumns((AssociatedColumns)loadSubElement("AssociatedColumns", XMLAssociatedColumns.class, elem, environment));
		elem.setAssociatedRegions((AssociatedRegions)loadSubElement("AssociatedRegions", XMLAssociatedRegions.class, elem, environment));
		return elem;
	}

	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof GeoDataItem) {
			GeoDataItem elem = (GeoDataItem)element;
			GeoDataItem.CoordinateSpace coordinateSpace = elem.getCoordinateSpace();
			if (coordinateSpace != null) {
				saveAttribute(ATTR_CoordinateSpace, coordinateSpace.getTag());
			}
			GeoDataItem.GeoType geoType = elem.getGeoType();
			if (geoType != null) {
				saveAttribute(ATTR_GeoType, geoType.getTag());
			}
			super.saveElement(elem, environment);
			List<Lookup> lookupList = elem.getLookupList();
			if (lookupList != null) {
				saveSubElements(lookupList, XMLLookup.class, environment);
			}
			// Regions are written before columns, which is the reverse of the order in which they
			// are loaded above.
			saveSubElement(elem.getAssociatedRegions(), XMLAssociatedRegions.class, environment);
			saveSubElement(elem.getAssociatedColumns(), XMLAssociatedColumns.class, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomGeoDataItem) {
			RomGeoDataItem elem = (RomGeoDataItem)rombean;
			// The bean holds coordinate space and geo type as values that are passed straight to
			// saveAttribute, with no tag conversion and no null check.
			saveAttribute(ATTR_CoordinateSpace, elem.getCoordinateSpace());
			saveAttribute(ATTR_GeoType, elem.getGeoType());
			super.saveElement(elem);
			List<RomLookup> lookupList = elem.getLookupList();
			if (lookupList != null) {
				saveRomSubElements(lookupList, XMLLookup.class);
			}
			saveRomSubElement(elem.getAssociatedRegions(), XMLAssociatedRegions.class);
			saveRomSubElement(elem.getAssociatedColumns(), XMLAssociatedColumns.class);
			return true;
		} else {
			return false;
		}
	}

}
