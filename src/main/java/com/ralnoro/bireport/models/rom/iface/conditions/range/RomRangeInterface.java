/*
 * Extends the conditional contract with both a range attribute map and a discrete attribute map,
 * plus a RomImages set, so a single range condition can carry bounded ranges, discrete categories
 * and the images they use, each through paired getters and setters.
 */
package com.ralnoro.bireport.models.rom.iface.conditions.range;

import com.ralnoro.bireport.models.rom.conditions.range.RomDiscreteAttrMap;
import com.ralnoro.bireport.models.rom.conditions.range.RomRangeAttrMap;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAbstractConditionalInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImages;

public interface RomRangeInterface extends RomAbstractConditionalInterface
{
    public RomRangeAttrMap getRangeAttrMap();

    public void setRangeAttrMap(RomRangeAttrMap rangeAttrMap);
    
    public RomDiscreteAttrMap getDiscreteAttrMap();

    public void setDiscreteAttrMap(RomDiscreteAttrMap discreteAttrMap);

    public RomImages getImages();

    public void setImages(RomImages images);
}
