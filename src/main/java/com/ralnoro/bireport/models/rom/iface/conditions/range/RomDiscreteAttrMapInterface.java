/*
 * Declares a discrete attribute map as a list of RomCategory entries plus a single RomOther entry,
 * each read and replaced through plain getters and setters.
 */
package com.ralnoro.bireport.models.rom.iface.conditions.range;

import com.ralnoro.bireport.models.rom.conditions.range.RomCategory;
import com.ralnoro.bireport.models.rom.conditions.range.RomOther;

import java.util.List;

public interface RomDiscreteAttrMapInterface
{
    public RomOther getOther();

    public void setOther(RomOther other);

    public List<RomCategory> getCategoryList();

    public void setCategoryList(List<RomCategory> categoryList);
}
