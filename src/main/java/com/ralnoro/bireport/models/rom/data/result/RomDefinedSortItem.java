/*
 * Describes how one data item is sorted: the variable it targets, a deprecated formatted flag, and
 * a list of RomDefinedSortLevel entries. The variable is held twice, by name for JSON and as a
 * resolved object that Jackson ignores. The setters write each form independently, and nothing
 * here keeps them in step. The @JsonSubTypes table lets the "@element" property choose this class
 * or RomDefinedMeasureSortItem when JSON is read.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.RomAbstractSortItem;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDefinedSortItemInterface;

import java.util.List;

/**
 * RomDefinedSortItem
 * 
 * Purpose: defines sort characteristics for a data item when items are sorted.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({ @JsonSubTypes.Type(value = RomDefinedSortItem.class, name = RomDefinedSortItem.ElementName),
        @JsonSubTypes.Type(value = RomDefinedMeasureSortItem.class, name = RomDefinedMeasureSortItem.ElementName) })
public class RomDefinedSortItem extends RomAbstractSortItem implements RomDefinedSortItemInterface, RomInternallyReferringInterface {
    public static final String ElementName = "DefinedSortItem";

    @Override
    public void init() {
        super.init();
    }
    
    @TypescriptReference(by="byName", relation="variable", purpose = "Variable")
    @JsonProperty
    private String variable;

    // Resolved form of variable, not written to JSON; after deserialization it stays null until
    // setVariableObject is called.
    @TypescriptReference(by="byObject", relation="variable", purpose = "Variable")
    @JsonIgnore
    private RomBusinessItemOrResultItemInterface variableObject;
    
    // Deprecated, yet still written and read by Jackson as a primitive, so it appears in JSON as
    // false when never set.
    @JsonProperty
    @Deprecated
    private boolean formatted;
    
    // Unlike the measure subclass's member list, this list is not created by init, so it can be
    // null.
    @JsonProperty
    private List<RomDefinedSortLevel> sortLevelList;
    
    @Override
    @TypescriptReference(by="byName", relation="variable", accessors = { "ref", "name" })
    @JsonProperty
    public String getVariable() {
        return variable;
    }

    @Override
    @TypescriptReference(by="byName", relation="variable")
    @JsonProperty
    public void setVariable(String variable) {
        this.variable = variable;
    }

    @Override
    @TypescriptReference(by="byObject", relation="variable")
    @JsonIgnore
    public RomBusinessItemOrResultItemInterface getVariableObject() {
        return variableObject;
    }

    @Override
    @TypescriptReference(by="byObject", relation="variable")
    @JsonIgnore
    public void setVariableObject(RomBusinessItemOrResultItemInterface variableObject) {
        this.variableObject = variableObject;
    }
    
    @Override
    @JsonProperty
    public boolean isFormatted() {
        return formatted;
    }

    @Override
    @JsonProperty
    public void setFormatted(boolean isFormatted) {
        this.formatted = isFormatted;
    }

    @Override
    @JsonProperty
    public List<RomDefinedSortLevel> getSortLevelList() {
        return sortLevelList;
    }

    @Override
    @JsonProperty
    public void setSortLevelList(List<RomDefinedSortLevel> sortLevelList) {
        this.sortLevelList = sortLevelList;
    }
}
