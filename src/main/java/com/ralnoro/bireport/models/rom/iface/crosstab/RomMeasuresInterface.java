/*
 * Declares a measures group, which holds a list of RomMeasure entries and can sit on an axis.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.crosstab.RomMeasure;

import java.util.List;

public interface RomMeasuresInterface
{
    public List<RomMeasure> getMeasureList();

    public void setMeasureList(List<RomMeasure> measureList);
}
