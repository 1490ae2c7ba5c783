/*
 * Marker interface adding nothing beyond the uniquely named element contract.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;

public interface RomRepresentativeVisualInterface extends RomUniquelyNamedElementInterface {
}
