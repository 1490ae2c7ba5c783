package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>DefinedMeasureSortItem</b> business class.
*/
public interface RomDefinedMeasureSortItemInterface{

	/**
	 * The sort members are kept in list order.
	 */
	public List<RomDefinedSortMember> getSortMemberList();

	public void setSortMemberList(List<RomDefinedSortMember> value);

}
