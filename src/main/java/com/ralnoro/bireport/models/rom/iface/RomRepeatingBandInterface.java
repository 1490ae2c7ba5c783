package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.json.TypescriptIgnoreType;

/**
 * A band whose elements may be repeated according to a repeat expression.
 *
 */
@TypescriptIgnoreType
public interface RomRepeatingBandInterface extends RomBandInterface {

    /**
     * The repeat expression that controls how the band's elements are repeated.
     */
    public String getRepeat();

    /**
     * Set the repeat expression.
     */
    public void setRepeat(String repeat);

}
