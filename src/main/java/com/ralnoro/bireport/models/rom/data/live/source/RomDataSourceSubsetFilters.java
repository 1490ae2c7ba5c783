/*
 * Declares a subset-filter container that reuses RomDetailFilters, adding count accessors and the
 * JsonListCollapse marker, with init delegating to the parent.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.data.live.RomDetailFilters;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomDataSourceSubsetFiltersInterface;

@JsonListCollapse
public class RomDataSourceSubsetFilters extends RomDetailFilters implements RomDataSourceSubsetFiltersInterface {

    public static final String ElementName = "DataSourceSubsetFilters";

    public int getCount() {
        return 0;
    }

    public void setCount(int count) {
        System.out.println("RomDataSourceSubsetFilters count call?");
    }

    @Override
    public void init() {
        super.init();
    }
}
