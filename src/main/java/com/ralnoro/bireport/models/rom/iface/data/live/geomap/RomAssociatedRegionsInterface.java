package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegion;

import java.util.List;

/**
 * This structure includes the definitions tying static information in the map
 * such as states, provinces, counties,
 * etc. to the lookup data items. It also includes an ID value that has to map
 * to a valid key in the map provider in order for the map to properly display the
 * regions it contains.
 */
public interface RomAssociatedRegionsInterface {
	/**
	 * Each entry ties a static map region, such as a state, to lookup data items.
	 */
	List<RomAssociatedRegion> getAssociatedRegionList();

	void setAssociatedRegionList(List<RomAssociatedRegion> associatedRegionList);

}
