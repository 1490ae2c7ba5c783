/*
 * Adds a unique level name to the sort settings inherited from RomAbstractSortItem for one level
 * of a data item's sort. Jackson reads and writes it under the "@element" name "DefinedSortLevel".
 * The name starts null and is stored as given.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.data.RomAbstractSortItem;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDefinedSortLevelInterface;

/**
 * RomDefinedSortLevel
 * 
 * Purpose: defines a level of sort characteristics for a data item
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDefinedSortLevel.ElementName)
public class RomDefinedSortLevel extends RomAbstractSortItem implements RomDefinedSortLevelInterface {
    public static final String ElementName = "DefinedSortLevel";
    
    @JsonProperty
    private String uniqueLevelName = null;

    @Override
    @JsonProperty
    public String getUniqueLevelName() {
        return uniqueLevelName;
    }

    @Override
    @JsonProperty
    public void setUniqueLevelName(String uniqueLevelName) {
        this.uniqueLevelName = uniqueLevelName;
    }

}
