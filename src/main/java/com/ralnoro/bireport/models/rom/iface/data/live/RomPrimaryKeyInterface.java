/*
 * Declares a marker interface with no members; implementing types gain only the type itself.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

public interface RomPrimaryKeyInterface {
}
