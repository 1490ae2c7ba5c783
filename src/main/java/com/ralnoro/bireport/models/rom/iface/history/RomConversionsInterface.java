/*
 * Wraps the record of conversions as a list of RomConversion entries, each carrying its own
 * transforms and its start and final versions.
 */
package com.ralnoro.bireport.models.rom.iface.history;

import com.ralnoro.bireport.models.rom.history.RomConversion;

import java.util.List;

/**
 * Interface for RomConversions
 */
public interface RomConversionsInterface {

	/*****************************************
	 * Begin ConversionList Declarations
	 *****************************************/
	
    List<RomConversion> getConversionList();
    
    /**
     * Takes concrete RomConversion objects only.
     */
    void setConversionList(final List<RomConversion> conversionList);
	/*****************************************
	 * End ConversionList Declarations
	 *****************************************/
	
}
