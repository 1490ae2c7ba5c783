/*
 * Gives a node-link diagram one RomProperties bag of keyed string values, through a setter and a
 * getter.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomProperties;

/**
 * Interface for RomNodeLinkDiagram
 */
public interface RomNodeLinkDiagramInterface {

	/*****************************************
	 * Begin Properties Declarations
	 *****************************************/
	
    void setProperties(final RomProperties properties);

    /**
     * Returns the wrapper, whose list holds RomProperty entries.
     */
    RomProperties getProperties();
	/*****************************************
	 * End Properties Declarations
	 *****************************************/
	
}
