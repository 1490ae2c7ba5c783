/*
 * Sort item that names its variable both as a String and as an object that is either a business
 * item or a result item. It also holds a formatted flag and a list of sort levels. The remaining
 * sort properties are inherited from RomAbstractSortItemInterface.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel;
import com.ralnoro.bireport.models.rom.iface.data.RomAbstractSortItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>DefinedSortItem</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem
*/
public interface RomDefinedSortItemInterface extends RomAbstractSortItemInterface{

	public String getVariable();

	public void setVariable(String value);

	public RomBusinessItemOrResultItemInterface getVariableObject();

	public void setVariableObject(RomBusinessItemOrResultItemInterface value);

	/**
	 * The formatted flag is a primitive boolean with no boxed variant, so unlike the Boolean flags
	 * on result data it can never be left unset.
	 */
	public boolean isFormatted();

	public void setFormatted(boolean value);

	public List<RomDefinedSortLevel> getSortLevelList();

	public void setSortLevelList(List<RomDefinedSortLevel> value);

}
