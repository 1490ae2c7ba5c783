/*
 * Declares a custom sort made of a name, a type, a bin unit and a list of sort values. String
 * variables expose it through getCustomSortObject.
 */
package com.ralnoro.bireport.models.rom.iface.data.sorting;

import com.ralnoro.bireport.models.rom.data.sorting.RomSortValue;

import java.util.List;

/**
 * Interface with all the methods for the RomCustomSort object
 *
 */
public interface RomCustomSortInterface {
	public List<RomSortValue> getValueList();
	public void setValueList(List<RomSortValue> valueList);
	public String getName();
	public void setName(String name);
	public String getType();
	public void setType(String type);
	public String getBinUnit();
	public void setBinUnit(String binUnit);
}
