package com.ralnoro.bireport.models.rom.iface.data.sorting;

/**
 * Interface with all the methods for the RomSortValue object
 *
 */
public interface RomSortValueInterface {
	/**
	 * One value in a custom sort list.
	 */
	public String getValue();
	public void setValue(String value);
}
