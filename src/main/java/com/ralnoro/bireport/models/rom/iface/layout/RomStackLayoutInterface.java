/*
 * Adds nothing to RomAbstractLayoutElementInterface and serves only as a distinct type.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

public interface RomStackLayoutInterface extends RomAbstractLayoutElementInterface {
}
