package com.ralnoro.bireport.models.rom.iface.data.live.code;

/**
 * &lt;code&gt;
 * <p>
 * The code that was processed to manipulate or generate data.
 *
 */
public interface RomCodeInterface {

    String getValue();

    /**
     * Replaces the processed code text; the interface does not check for null.
     */
    void setValue(final String value);
}
