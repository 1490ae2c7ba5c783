/*
 * Gives an overlay map layout one RomProperties bag of key/value entries, through a setter and a
 * getter.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomProperties;

/**
 * Interface for RomLayoutOverlayMap
 */
public interface RomLayoutOverlayMapInterface {

	/*****************************************
	 * Begin Properties Declarations
	 *****************************************/
	
    void setProperties(final RomProperties properties);

    /**
     * Has the same property shape as the node-link diagram interface, which also holds a single
     * RomProperties.
     */
    RomProperties getProperties();
	/*****************************************
	 * End Properties Declarations
	 *****************************************/
	
}
