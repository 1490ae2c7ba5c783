/*
 * Exposes a list of RomGeoViewport bounding boxes through a getter and setter; a graph reaches it
 * through its GeoViewports property.
 */
package com.ralnoro.bireport.models.rom.iface.graph;

import com.ralnoro.bireport.models.rom.graph.RomGeoViewport;

import java.util.List;

/**
 * Interface for RomGeoViewports
 */
public interface RomGeoViewportsInterface {

	/*****************************************
	 * Begin GeoViewportList Declarations
	 *****************************************/
	
    List<RomGeoViewport> getGeoViewportList();
    
    /**
     * The signature restricts neither the order nor the count of entries.
     */
    void setGeoViewportList(final List<RomGeoViewport> geoViewportList);
	/*****************************************
	 * End GeoViewportList Declarations
	 *****************************************/
	
}
