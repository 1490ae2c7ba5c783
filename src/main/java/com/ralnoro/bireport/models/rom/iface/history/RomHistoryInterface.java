/*
 * Joins two history lists in one holder: version entries through the RomVersions wrapper and
 * conversion entries through the RomConversions wrapper. Each has its own getter and setter, and
 * no order of setting is declared.
 */
package com.ralnoro.bireport.models.rom.iface.history;

import com.ralnoro.bireport.models.rom.history.RomConversions;
import com.ralnoro.bireport.models.rom.history.RomVersions;

/**
 * Interface for RomHistory
 */
public interface RomHistoryInterface {

	/*****************************************
	 * Begin Versions Declarations
	 *****************************************/
	
    RomVersions getVersions();
    
    /**
     * Takes the RomVersions wrapper, not a bare list.
     */
    void setVersions(final RomVersions versions);
	/*****************************************
	 * End Versions Declarations
	 *****************************************/
	
	
	/*****************************************
	 * Begin Conversions Declarations
	 *****************************************/
	
    RomConversions getConversions();
    
    /**
     * Likewise takes a wrapper, whose list holds RomConversion entries.
     */
    void setConversions(final RomConversions conversions);
	/*****************************************
	 * End Conversions Declarations
	 *****************************************/
	
}
