/*
 * Declares a group of arguments with group and purpose strings and a list of children, each
 * resolved to an argument, list argument or argument group by the child interface's JSON names.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import java.util.List;

public interface RomArgumentGroupInterface
{
	//
	// Attributes
	//
	String getGroup();
	void setGroup(String group);
	String getPurpose();
	void setPurpose(String purpose);
	
	//
	// Elements
	//
	List<RomArgumentGroupChildInterface> getArgumentList();
	void setArgumentList(List<RomArgumentGroupChildInterface> argumentList);
}
