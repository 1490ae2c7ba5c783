package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomLevelListChildInterface;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>Hierarchy</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomHierarchy
*/
public interface RomHierarchyInterface extends RomOlapVariableInterface{

	/**
	 * The depth is read as int or as a nullable Integer, with a setter overload for each.
	 */
	public int getDepth();

	public Integer getDepthAsInteger();

	public void setDepth(Integer value);

	public void setDepth(int value);

	/**
	 * The levels are typed by the RomLevelListChildInterface supertype, so different level kinds
	 * can be mixed in the list.
	 */
	public List<RomLevelListChildInterface> getLevelList();

	public void setLevelList(List<RomLevelListChildInterface> value);

}
