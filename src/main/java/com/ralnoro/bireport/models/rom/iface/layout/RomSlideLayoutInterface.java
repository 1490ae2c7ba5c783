/*
 * A layout type whose only added property is an orientation String.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

public interface RomSlideLayoutInterface extends RomAbstractLayoutElementInterface {
	public String getOrientation();
	public void setOrientation(String orientation);
}
