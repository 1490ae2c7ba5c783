/*
 * Declares access to an ordered list of RomStep entries, which is read and replaced as a whole
 * list.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.navigation;

import com.ralnoro.bireport.models.rom.data.live.navigation.RomStep;

import java.util.List;

public interface RomNavigationStepsInterface
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
	void setStepList(List<RomStep> stepList);
	List<RomStep> getStepList();
}
