/*
 * Declares the holder for a crosstab's list of RomAxis entries.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.crosstab.RomAxis;

import java.util.List;

public interface RomAxesInterface
{
    public List<RomAxis> getAxisList();

    public void setAxisList(List<RomAxis> axisList);
}
