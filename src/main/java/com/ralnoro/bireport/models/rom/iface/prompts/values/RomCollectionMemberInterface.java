package com.ralnoro.bireport.models.rom.iface.prompts.values;

/**
 * Concrete implementations of this type are allowed as members of a collection.
 */
public interface RomCollectionMemberInterface{
}
