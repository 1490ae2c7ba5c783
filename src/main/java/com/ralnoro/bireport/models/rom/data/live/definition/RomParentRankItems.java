/*
 * Wraps the list of rank items held by a parent data definition. Its elements are typed by
 * RomParentRankItemsChildInterface, so each may be a parent rank item or a detail rank item.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomParentRankItemsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomParentRankItems extends RomReportElement implements RomParentRankItemsInterface {
    public final static String ElementName = "Parent_RankItems";

    List<RomParentRankItemsChildInterface> rankItemList;

    @Override
    public List<RomParentRankItemsChildInterface> getRankItemList() {
        return rankItemList;
    }

    @Override
    public void setRankItemList(List<RomParentRankItemsChildInterface> rankItemsList) {
        this.rankItemList = rankItemsList;
    }

    /**
     * Initializes the inherited state first, then replaces a null list with an empty one and
     * leaves an existing list untouched.
     */
    @Override
    public void init() {
        super.init();
        if(rankItemList == null) {
            rankItemList = new ArrayList<>();
        }
    }
}
