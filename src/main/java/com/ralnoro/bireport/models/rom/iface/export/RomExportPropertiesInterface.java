/*
 * Exposes the export settings as one list of concrete RomExport objects through a getter and
 * setter pair.
 */
package com.ralnoro.bireport.models.rom.iface.export;

import com.ralnoro.bireport.models.rom.export.RomExport;

import java.util.List;

/**
 * Interface for RomExportProperties
 */
public interface RomExportPropertiesInterface {

	/*****************************************
	 * Begin ExportList Declarations
	 *****************************************/
	
    List<RomExport> getExportList();
    
    /**
     * Takes the concrete RomExport type, so a caller holding only an export interface reference
     * must cast before adding it.
     */
    void setExportList(final List<RomExport> exportList);
	/*****************************************
	 * End ExportList Declarations
	 *****************************************/
	
}
