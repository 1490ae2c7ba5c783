package com.ralnoro.bireport.models.rom.iface.data.sorting;

import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;

import java.util.List;

/**
 * Interface with all the methods for the RomCustomSorts object
 *
 */
public interface RomCustomSortsInterface {
	/**
	 * The list of named custom sorts.
	 */
	public List<RomCustomSort> getCustomSortList();
	public void setCustomSortList(List<RomCustomSort> customSortList);
	
	/**
	 * init has no stated contract here beyond taking no arguments and returning nothing.
	 */
	public void init();
}
