package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;

import java.util.List;

/**
 * This is the specific implementation of a geography-based data item to help
 * distinguish it from non-geography-based data items in
 * the report itself. The geoType field specifies the actual meaning of the
 * geography such as country, state, etc.
 */
public interface RomGeoDataItemInterface {
	/**
	 * The geoType gives the meaning of the geography, such as country or state.
	 */
	String getGeoType();

	void setGeoType(String geoType);

	String getCoordinateSpace();

	void setCoordinateSpace(String coordinateSpace);

	/**
	 * Lookups, associated columns and associated regions are separate parts; a geography item may
	 * use any of them.
	 */
	List<RomLookup> getLookupList();

	void setLookupList(List<RomLookup> lookupList);

	RomAssociatedColumns getAssociatedColumns();

	void setAssociatedColumns(RomAssociatedColumns associatedColumns);

	RomAssociatedRegions getAssociatedRegions();

	void setAssociatedRegions(RomAssociatedRegions associatedRegions);

}
