package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Concrete implementations of this type are allowed as members of a default value collection.
 */
public interface RomDefaultValueCollectionMemberInterface{
}
