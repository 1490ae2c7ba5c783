/*
 * Holds the list of rank items for a query, each entry being either a plain rank item or a detail
 * rank item. RomPluggableQuery keeps an instance of it but exposes only this list in its own JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomRankItemsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomRankItems.ElementName)
@JsonListCollapse
public class RomRankItems extends RomReportElement implements RomRankItemsInterface {
    public final static String ElementName = "RankItems";

    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
    @JsonSubTypes(
            {
                    @JsonSubTypes.Type(value = RomDetailRankItem.class, name = "DetailRankItem"),
                    @JsonSubTypes.Type(value = RomRankItem.class, name = RomRankItem.ElementName)
            }
    )
    @JsonProperty
    private List<RomRankItemsChildInterface> rankItemList;


    @JsonProperty
    @Override
    public List<RomRankItemsChildInterface> getRankItemList() {
        return rankItemList;
    }

    @JsonProperty
    @Override
    public void setRankItemList(List<RomRankItemsChildInterface> rankItemList) {
        this.rankItemList = rankItemList;
    }

    /**
     * Replaces a null list with an empty one and keeps an existing list as it is.
     */
    @Override
    public void init() {
        if (rankItemList == null) {
            rankItemList = new ArrayList<>();
        }
    }
}
