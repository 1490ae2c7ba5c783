package com.ralnoro.bireport.models.rom.iface.layout;

/**
 * Adds nothing to RomContainingElementInterface and serves only as a distinct type.
 */
public interface RomContainerInterface extends RomContainingElementInterface {
}
