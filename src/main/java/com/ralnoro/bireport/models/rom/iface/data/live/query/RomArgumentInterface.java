/*
 * Declares a single argument with type and purpose strings and one value, whose concrete class
 * comes from the JSON names listed on RomArgumentValueInterface.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

public interface RomArgumentInterface 
{
	//
	// Attributes
	//
	String getType();
	void setType(String type);
	String getPurpose();
	void setPurpose(String purpose);
	
	//
	// Elements
	//
	RomArgumentValueInterface getArgumentValue();
	void setArgumentValue(RomArgumentValueInterface argumentValue);
}
