package com.ralnoro.bireport.models.rom.iface.data.live.definition;

/**
 * A set of synthetic items.
 *
 *
 */
public interface RomSetInterface {

    /**
     * The purpose of the set.
     */
    String getPurpose();

    /**
     * The purpose is a free string; this interface does not restrict its values.
     */
    void setPurpose(final String purpose);
}
