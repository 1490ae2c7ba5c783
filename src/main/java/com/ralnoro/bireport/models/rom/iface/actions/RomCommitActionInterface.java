/*
 * A marker interface that declares no methods, so it adds no contract.
 */
package com.ralnoro.bireport.models.rom.iface.actions;

public interface RomCommitActionInterface {
}
