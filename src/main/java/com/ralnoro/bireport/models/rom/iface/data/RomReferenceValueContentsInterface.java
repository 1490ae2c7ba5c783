/*
 * Empty marker interface with no supertypes or members.
 */
package com.ralnoro.bireport.models.rom.iface.data;

public interface RomReferenceValueContentsInterface
{

}
