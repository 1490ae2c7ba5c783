/*
 * Marks a parameter value as a default and shares every member with RomCurrentValueInterface.
 */
package com.ralnoro.bireport.models.rom.iface.storedprocess;

public interface RomDefaultValueInterface extends RomAbstractParameterValueInterface {

}
