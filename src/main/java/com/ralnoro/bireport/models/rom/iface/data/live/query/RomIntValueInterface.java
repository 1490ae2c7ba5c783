/*
 * Declares a value that holds one primitive int, read and set directly.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

public interface RomIntValueInterface
{
	//
	// Attributes
	//
	int getValue();
	void setValue(int value);
	
	//
	// Elements
	//
}
