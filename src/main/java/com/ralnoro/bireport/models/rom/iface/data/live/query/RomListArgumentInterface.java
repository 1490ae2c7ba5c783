/*
 * Declares an argument that carries a purpose string and a list of values, each resolved through
 * the JSON subtype names of RomArgumentValueInterface.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import java.util.List;

public interface RomListArgumentInterface
{
	//
	// Attributes
	//
	String getPurpose();
	void setPurpose(String purpose);
	
	//
	// Elements
	//
	List<RomArgumentValueInterface> getArgumentValueList();
	void setArgumentValueList(List<RomArgumentValueInterface> argumentValueList);
}
