/*
 * Marker interface for elements that can act as layout anchors; it adds no members to
 * RomUniquelyNamedElementInterface.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;

@SuppressWarnings("WeakerAccess")
public interface RomLayoutAnchorElementInterface extends RomUniquelyNamedElementInterface {

}
