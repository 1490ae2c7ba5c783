/*
 * Holds the list of defined sort items for a result. init creates an empty list only when none has
 * been set, so a list from deserialization or from a caller is kept. The class carries
 * @JsonListCollapse and no Jackson type annotations of its own.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDefinedSortItemsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * RomDefinedSortItems
 * 
 * Purpose: defines sort characteristics for the data items in the result.
 */
@JsonListCollapse
public class RomDefinedSortItems extends RomReportElement implements RomDefinedSortItemsInterface {
    public static final String ElementName = "DefinedSortItems";
    
    @Override
    public void init() {
        super.init();
        if(sortItemList == null) {
            sortItemList = new ArrayList<RomDefinedSortItem>();
        }
    }
    
    private List<RomDefinedSortItem> sortItemList;

    @Override
    public List<RomDefinedSortItem> getSortItemList() {
        return sortItemList;
    }

    @Override
    public void setSortItemList(List<RomDefinedSortItem> sortItemList) {
        this.sortItemList = sortItemList;
    }

}
