/*
 * Orientation String accessors. Unlike the slide layout, this interface extends no other
 * interface.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

public interface RomTiledLayoutInterface {
	public String getOrientation();
	public void setOrientation(String orientation);
}
