/*
 * Holds the geography settings of a data item: its geographic type and coordinate space, the
 * lookups that map it, the columns and regions tied to it, and the region map provider.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;

import java.util.List;

public interface RomGeoInfoInterface {
	String getGeoType();

	void setGeoType(String geoType);

	String getCoordinateSpace();

	void setCoordinateSpace(String coordinateSpace);

	/**
	 * Defines a value for a custom coordinate space.
	 */
	String getCustomCoordinateSpace();

	void setCustomCoordinateSpace(String customCoordinateSpace);

	RomAssociatedColumns getAssociatedColumns();

	void setAssociatedColumns(RomAssociatedColumns associatedColumns);

	RomAssociatedRegions getAssociatedRegions();

	void setAssociatedRegions(RomAssociatedRegions associatedRegions);

	/**
	 * Several lookups can be attached, unlike the single containers for associated columns and
	 * regions.
	 */
	List<RomLookup> getLookupList();

	void setLookupList(List<RomLookup> lookupList);

	/**
	 * The provider is held as a name string, not as a provider object.
	 */
	String getRegionMapProvider();

	void setRegionMapProvider(String regionMapProvider);

}
