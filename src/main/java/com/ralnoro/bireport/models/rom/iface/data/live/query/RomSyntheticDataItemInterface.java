/*
 * Declares an item whose root is kept both as a string and as a RomBusinessItem object.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

public interface RomSyntheticDataItemInterface 
{
	//
	// Attributes
	//
	String getRoot();
	void setRoot(String root);
	
	//
	// Elements
	//
	RomBusinessItem getRootObject();
	void setRootObject(RomBusinessItem rootObject);
}
