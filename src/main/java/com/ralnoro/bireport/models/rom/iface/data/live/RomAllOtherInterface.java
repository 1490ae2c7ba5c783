/*
 * Declares one boolean property, allowSerialization, with a primitive getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

public interface RomAllOtherInterface {
	public boolean isAllowSerialization();
	public void setAllowSerialization(boolean value);
}
