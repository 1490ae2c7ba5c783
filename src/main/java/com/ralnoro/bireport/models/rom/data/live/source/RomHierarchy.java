/*
 * Models a data source hierarchy as a data item holding an ordered list of RomLevel entries mapped
 * to JSON by Jackson. JsonIgnoreProperties drops several inherited properties from JSON in both
 * directions, and init makes sure the level list exists.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomHierarchyInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomHierarchy.ElementName)
@JsonIgnoreProperties({ "externalReference", "aggregation", "sortOn", "usage", "format" })

@TypescriptCustom(
        overrideNoop = {
                "aggregation",
                "externalReference",
                "format",
                "reference",
                "sortOn",
                "usage"
        }
)
public class RomHierarchy extends RomAbstractDataItem implements RomHierarchyInterface,  RomBusinessItemFolderContentInterface {

    // Differs from the class name; this string, not "Hierarchy", is the "@element" value the JSON
    // must carry.
    public static final String ElementName = "DataSource_Hierarchy";


    @JsonProperty
    private List<RomLevel> levelList;


    @Override
    @JsonProperty
    public List<RomLevel> getLevelList() {
        return levelList;
    }

    @Override
    @JsonProperty
    public void setLevelList(List<RomLevel> levelList) {
        this.levelList = levelList;
    }

    @Override
    public void init() {
        super.init();

        // Runs after super.init so that a hierarchy read without levels ends up with an empty list
        // instead of null.
        if (levelList == null) {
            this.levelList = new ArrayList<>();
        }
    }
}
