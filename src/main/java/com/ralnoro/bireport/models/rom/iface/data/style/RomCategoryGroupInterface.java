package com.ralnoro.bireport.models.rom.iface.data.style;

/**
 * Interface with all the methods for the RomCategoryGroup object
 *
 */
public interface RomCategoryGroupInterface extends RomDataStyleGroupInterface {}
