/*
 * Declares the top-level argument container: one list whose entries Jackson resolves through the
 * subtype names of RomArgumentsChildInterface.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import java.util.List;

public interface RomArgumentsInterface
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
	List<RomArgumentsChildInterface> getArgInterfaceList();
	void setArgInterfaceList(List<RomArgumentsChildInterface> argInterfaceList);
}
