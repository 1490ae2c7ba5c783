package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.misc.RomLength;

/**
 * The header band of the report surface.
 *
 */
public interface RomHeaderInterface extends RomRepeatingBandInterface {

    /**
     * Get the location of the header.
     */
    public String getLocation();

    /**
     * Set the location.
     * @see #getLocation()
     */
    public void setLocation(String location);

    /**
     * Get the header width.
     */
    public RomLength getWidth();

    /**
     * Set width.
     * @param width
     */
    public void setWidth(RomLength width);

}
