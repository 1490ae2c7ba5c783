/*
 * Wraps a list of RomProperty key/value pairs; the overlay map and node-link diagram interfaces
 * each hold one instance.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomProperty;

import java.util.List;

/**
 * Interface for RomProperties
 */
public interface RomPropertiesInterface {

	/*****************************************
	 * Begin PropertyList Declarations
	 *****************************************/
	
    List<RomProperty> getPropertyList();
    
    /**
     * The signature does not rule out duplicate keys.
     */
    void setPropertyList(final List<RomProperty> propertyList);
	/*****************************************
	 * End PropertyList Declarations
	 *****************************************/
	
}
