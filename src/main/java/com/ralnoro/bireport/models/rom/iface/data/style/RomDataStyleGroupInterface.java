package com.ralnoro.bireport.models.rom.iface.data.style;

/**
 * Interface with all the methods shared by data style group objects
 *
 */
public interface RomDataStyleGroupInterface {
	/**
	 * The name shared by category and measure groups.
	 */
	public String getName();
	public void setName(String name);
}
