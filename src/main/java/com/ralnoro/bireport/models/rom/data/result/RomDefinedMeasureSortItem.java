/*
 * Extends a defined sort item with a list of RomDefinedSortMember entries used when measures are
 * sorted. The list is written to JSON as sortMemberList under the "@element" name
 * "DefinedMeasureSortItem".
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDefinedMeasureSortItemInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * RomDefinedMeasureSortItem
 * 
 * Purpose: defines sort characteristics for a measure to use when measure are sorted.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = RomDefinedMeasureSortItem.ElementName)
public class RomDefinedMeasureSortItem extends RomDefinedSortItem implements RomDefinedMeasureSortItemInterface {
    public static final String ElementName = "DefinedMeasureSortItem";

    @Override
    public void init() {
        super.init();
        // init creates an empty list only when none exists. A list already set by Jackson or a
        // caller is kept, and later code can add members without a null check.
        if(sortMemberList == null) {
            sortMemberList = new ArrayList<RomDefinedSortMember>();
        }
    }
    
    @JsonProperty
    private List<RomDefinedSortMember> sortMemberList;

    @Override
    @JsonProperty
    public List<RomDefinedSortMember> getSortMemberList() {
        return sortMemberList;
    }

    @Override
    @JsonProperty
    public void setSortMemberList(List<RomDefinedSortMember> sortMemberList) {
        // The setter stores the given list itself, so passing null undoes init's default until
        // init runs again.
        this.sortMemberList = sortMemberList;
    }

}
