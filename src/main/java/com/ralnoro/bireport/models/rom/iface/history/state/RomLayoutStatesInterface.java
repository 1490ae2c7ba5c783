/*
 * Collects layout states as a list typed by RomLayoutStateInterface, so any layout state
 * implementation can be stored rather than one concrete class.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomLayoutStateInterface;

import java.util.List;

/**
 * Interface for RomLayoutStates
 */
public interface RomLayoutStatesInterface {

	/*****************************************
	 * Begin LayoutStateInterfaceList Declarations
	 *****************************************/
	
    List<RomLayoutStateInterface> getLayoutStateInterfaceList();
    
    /**
     * The element interface comes from the history.state model package, not from this interface
     * package.
     */
    void setLayoutStateInterfaceList(final List<RomLayoutStateInterface> layoutStateInterfaceList);
	/*****************************************
	 * End LayoutStateInterfaceList Declarations
	 *****************************************/
	
}
