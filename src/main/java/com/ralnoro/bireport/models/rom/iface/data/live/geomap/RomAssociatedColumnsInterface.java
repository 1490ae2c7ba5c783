package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumn;

import java.util.List;

/**
 * A collection container for associating items in to a lookup. Generally, this
 * is used only for lookups based on Geography.
 */
public interface RomAssociatedColumnsInterface {
	/**
	 * Generally used only for geography-based lookups.
	 */
	List<RomAssociatedColumn> getAssociatedColumnList();

	void setAssociatedColumnList(List<RomAssociatedColumn> associatedColumnList);

}
