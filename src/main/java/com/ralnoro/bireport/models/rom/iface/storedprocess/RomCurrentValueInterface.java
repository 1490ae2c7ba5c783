/*
 * Marks a parameter value as the current one and adds nothing to
 * RomAbstractParameterValueInterface.
 */
package com.ralnoro.bireport.models.rom.iface.storedprocess;

public interface RomCurrentValueInterface extends RomAbstractParameterValueInterface {

}
