package com.ralnoro.bireport.models.rom.iface.export;

import com.ralnoro.bireport.models.rom.export.RomExportProperty;

import java.util.List;

/**
 * Interface for RomExport
 */
public interface RomExportInterface {

	/*****************************************
	 * Begin Destination Declarations
	 *****************************************/
	
    /**
     *  The Destination element specifies an URI for the export.
     *  
     */
    String getDestination();
    
    /**
     *  The Destination element specifies an URI for the export.
     *  
     */
    void setDestination(final String destination);
	/*****************************************
	 * End Destination Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin ExportPropertyList Declarations
	 *****************************************/
	
    List<RomExportProperty> getExportPropertyList();
    
    /**
     * Replaces the export properties for this export. Unlike the editor properties, the list holds
     * the concrete RomExportProperty class rather than its interface, so callers must supply that
     * class.
     */
    void setExportPropertyList(final List<RomExportProperty> exportPropertyList);
	/*****************************************
	 * End ExportPropertyList Declarations
	 *****************************************/
	
}
