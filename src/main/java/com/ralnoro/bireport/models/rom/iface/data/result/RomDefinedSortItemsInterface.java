package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>DefinedSortItems</b> business class.
*/
public interface RomDefinedSortItemsInterface {

	/**
	 * The defined sort items, kept in list form.
	 */
	public List<RomDefinedSortItem> getSortItemList();

	public void setSortItemList(List<RomDefinedSortItem> value);

}
