package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.json.TypescriptIgnore;

/**
 * A referable element is one which has a key.
 *
 */
public interface RomReferableElementInterface extends RomReportElementInterface {

    /**
     * The key of this element.
     *
     */
    @TypescriptIgnore
    public String getKey();

    /**
     * Set the key.
     *
     * @param key key property
     * @see #getKey()
     */
    @TypescriptIgnore
    public void setKey(String key);

}
