/*
 * An empty marker interface that declares no methods for implementers to provide.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

public interface RomScopeLevelInterface {
}
