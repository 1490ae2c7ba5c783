package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

import java.util.List;

/*
 * RomMultipleDataConsumerInterface:
 * For the case when  a single widget is able to make use of multiple data definitions
 */
public interface RomMultipleDataConsumerInterface {
    
    /**
     * Object form of the data list for widgets using several data definitions; the name list is
     * the serialized form.
     */
    @TypescriptReferenceList(bys="byObjects", relation="dataList")
    public List<RomDataDefinition> getDataDefinitionObjectList();

    void setDataDefinitionObjectList(List<RomDataDefinition> dataDefinitionList);

    /**
     * Excluded from this getter's JSON serialization, so the names appear only through the other
     * accessor.
     */
    @JsonIgnore
    public List<String> getDataDefinitionList();

    void setDataDefinitionList(List<String> dataDefinitionList);
}
