package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.source.RomLevel;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAbstractDataItemInterface;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>Hierarchy</b> business class.
*/
public interface RomHierarchyInterface extends RomAbstractDataItemInterface{

	/**
	 * The levels of this hierarchy. Each RomLevel points to a business item through its reference.
	 */
	public List<RomLevel> getLevelList();

	public void setLevelList(List<RomLevel> value);

}
