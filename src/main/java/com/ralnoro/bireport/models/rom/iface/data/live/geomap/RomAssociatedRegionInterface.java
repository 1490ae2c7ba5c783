package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

/**
 * This item holds the information required to associate a geography item to a
 * staticly defined region in the map such as a
 * state, province, etc. This format of this information is specifically
 * defined by the map provided being used when creating the map. Only
 * geography-based lookups would use this.
 */
public interface RomAssociatedRegionInterface {
	String getName();

	void setName(String name);

	/**
	 * The region id has to match a key the map provider knows, or the map will not display that
	 * region.
	 */
	String getRegionId();

	void setRegionId(String regionId);

	String getRegionType();

	void setRegionType(String regionType);

	String getRegionDisplay();

	void setRegionDisplay(String regionDisplay);

	/**
	 * A display label for the region type, apart from the regionType value used for matching.
	 */
	String getRegionTypeLabel();

	void setRegionTypeLabel(String regionTypeLabel);

}
