/*
 * Holds two separate lists, one of category groups and one of measure groups. Their interfaces
 * both extend RomDataStyleGroupInterface, which declares only a name getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.style;

import com.ralnoro.bireport.models.rom.data.style.RomCategoryGroup;
import com.ralnoro.bireport.models.rom.data.style.RomMeasureGroup;

import java.util.List;

/**
 * Interface with all the methods for the RomDataStyleGroups object
 *
 */
public interface RomDataStyleGroupsInterface {
	public List<RomCategoryGroup> getCategoryGroupList();
	public void setCategoryGroupList(List<RomCategoryGroup> categoryGroupList);
	public List<RomMeasureGroup> getMeasureGroupList();
	public void setMeasureGroupList(List<RomMeasureGroup> measureGroupList);
}
