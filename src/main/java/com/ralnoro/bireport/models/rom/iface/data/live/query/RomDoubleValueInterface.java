/*
 * Declares a value that holds one primitive double, read and set directly.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

public interface RomDoubleValueInterface
{
	//
	// Attributes
	//
	double getValue();
	void setValue(double value);

	//
	// Elements
	//
}
