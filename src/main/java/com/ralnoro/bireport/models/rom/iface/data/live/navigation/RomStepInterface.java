/*
 * Declares a report element that holds a single expression string, with one getter and one setter
 * for it.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.navigation;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

public interface RomStepInterface extends RomReportElementInterface
{
	//
	// Attributes
	//
	
	//
	// Elements
	//
	String getExpression();
	void setExpression(String expression);
}
