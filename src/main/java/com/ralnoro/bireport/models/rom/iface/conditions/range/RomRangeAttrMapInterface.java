/*
 * Declares a range attribute map, which holds a list of RomAttrRange entries in list order.
 */
package com.ralnoro.bireport.models.rom.iface.conditions.range;

import com.ralnoro.bireport.models.rom.conditions.range.RomAttrRange;

import java.util.List;

public interface RomRangeAttrMapInterface
{
    public List<RomAttrRange> getAttrRangeList();

    public void setAttrRangeList(List<RomAttrRange> attrRangeList);
}
