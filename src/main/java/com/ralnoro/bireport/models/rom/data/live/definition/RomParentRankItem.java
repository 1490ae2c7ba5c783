/*
 * Represents a parent rank item, tagged in JSON as "@element": "Parent_RankItem". It inherits the
 * rankBy reference from RomRankItem and adds a list of rank levels. Through
 * RomParentRankItemsChildInterface it can sit in the list held by RomParentRankItems.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomParentRankItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomParentRankItem.ElementName)
public class RomParentRankItem extends RomRankItem implements RomParentRankItemInterface,
                                                              RomParentRankItemsChildInterface {
    public final static String ElementName = "Parent_RankItem";

    @JsonProperty
    private List<RomRankLevel> rankLevelList = null;


    /**
     * After the inherited initialization, supplies an empty rank level list only when none was
     * set, so a deserialized list survives unchanged.
     */
    @Override
    public void init() {
        super.init();
        if(rankLevelList == null) {
            rankLevelList = new ArrayList<>();
        }
    }

    @Override
    @JsonProperty
    public List<RomRankLevel> getRankLevelList() {
        return rankLevelList;
    }

    @Override
    @JsonProperty
    public void setRankLevelList(List<RomRankLevel> rankLevelList) {
        this.rankLevelList = rankLevelList;
    }
}
