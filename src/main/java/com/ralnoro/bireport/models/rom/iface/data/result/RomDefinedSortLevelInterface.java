package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.iface.data.RomAbstractSortItemInterface;

/** 
This interface contains the attributes and association role names for the <b>DefinedSortLevel</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel
*/
public interface RomDefinedSortLevelInterface extends RomAbstractSortItemInterface{

	/**
	 * Names the level that this sort applies to.
	 */
	public String getUniqueLevelName();

	public void setUniqueLevelName(String value);

}
