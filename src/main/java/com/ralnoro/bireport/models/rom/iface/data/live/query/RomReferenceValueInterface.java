/*
 * Declares a reference value kept in two forms, a string and a resolved contents object, with a
 * separate setter for each.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;

public interface RomReferenceValueInterface 
{
	//
	// Attributes
	//
	String getValue();
	void setValue(String value);
	
	//
	// Elements
	//
	RomReferenceValueContentsInterface getValueObject();
	void setValueObject(RomReferenceValueContentsInterface valueObject);
}
