/*
 * Declares an argument value that is an expression, and takes all its members from
 * RomExpressionInterface.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import com.ralnoro.bireport.models.rom.iface.data.live.RomExpressionInterface;

public interface RomExpressionValueInterface extends RomExpressionInterface
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
}
