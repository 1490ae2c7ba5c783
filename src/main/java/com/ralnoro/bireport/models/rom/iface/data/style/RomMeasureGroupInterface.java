package com.ralnoro.bireport.models.rom.iface.data.style;

/**
 * Interface with all the methods for the RomMeasureGroup object
 *
 */
public interface RomMeasureGroupInterface extends RomDataStyleGroupInterface {}
