/*
 * Models a crosstab hierarchy as an ordered list of category levels on top of the shared
 * crosstab-variable base, and can be used wherever a hierarchy, an axis dimension or a
 * folder-content item is expected. Jackson reads and writes it with the type name
 * Crosstab_Hierarchy in the "@element" property. Call init after construction or deserialization
 * so the level list is not null.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAxisDimensionInterface;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomHierarchyInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonTypeName("Crosstab_Hierarchy")
public class RomHierarchy extends RomAbstractCrosstabVariable implements RomHierarchyInterface,RomAxisDimensionInterface,RomBusinessItemFolderContentInterface {
	public static final String ElementName = "Crosstab_Hierarchy";

	
	/**
	 * Serialized as "levelList". It stays null until init runs or a list is set.
	 */
	@JsonProperty
	private List<RomCategoryLevel> levelList;


	@Override
	public void init() {
		super.init();

		// Only fills in a missing list, so levels set earlier or read from JSON are kept. A later
		// setLevelList(null) makes it null again.
		if(this.levelList ==null) {
			this.levelList = new ArrayList<RomCategoryLevel>();
		}
	}


	/**
	 * Declared in interface: RomHierarchyInterface
	 */
	@Override
	@JsonProperty
    public List<RomCategoryLevel> getLevelList() {
        return this.levelList;
    }

    
	/**
	 * Declared in interface: RomHierarchyInterface
	 */
	@Override
	@JsonProperty
    public void setLevelList(List<RomCategoryLevel> levelList) {
        this.levelList = levelList;
    }


}
