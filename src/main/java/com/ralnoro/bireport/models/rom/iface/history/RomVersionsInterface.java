/*
 * Exposes the version history as a list of RomVersion entries through a getter and setter;
 * RomHistoryInterface holds it as its Versions property.
 */
package com.ralnoro.bireport.models.rom.iface.history;

import com.ralnoro.bireport.models.rom.history.RomVersion;

import java.util.List;

/**
 * Interface for RomVersions
 */
public interface RomVersionsInterface {

	/*****************************************
	 * Begin VersionList Declarations
	 *****************************************/
	
    List<RomVersion> getVersionList();
    
    /**
     * The element type is the concrete RomVersion.
     */
    void setVersionList(final List<RomVersion> versionList);
	/*****************************************
	 * End VersionList Declarations
	 *****************************************/
	
}
