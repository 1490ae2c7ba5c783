package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.RomProperty;

import java.util.List;

/**
 * An object containing a collection of key/value pairs.
 *
 */
public interface RomPropertiesInterface {

    /**
     * Property List.
     * @return the properties.
     */
    List<RomProperty> getPropertyList();

    /**
     * Replaces the property list with the given list.
     */
    void setPropertyList(List<RomProperty> properties);
}
