/*
 * Declares a value that holds a primitive boolean, so it can never be null.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

public interface RomBooleanValueInterface
{
	//
	// Attributes
	//
	boolean getValue();
	void setValue(boolean value);
	
	//
	// Elements
	//
}
