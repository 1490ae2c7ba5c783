/*
 * Declares an empty marker type with no members of its own.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

public interface RomSyntheticDataItemSetInterface 
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
}
