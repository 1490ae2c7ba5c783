/*
 * Declares an empty marker type for a value that has no members of its own.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

public interface RomMissingValueInterface 
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
}
