package com.ralnoro.bireport.models.rom.iface.data.live.code;

/**
 * &lt;prepender&gt;
 * <p>
 * Code that is prepended to the generated code on export.
 *
 */
public interface RomExportPrependCodeInterface {

    /**
     * The prepended code.
     */
    String getValue();

    /**
     * Replaces the code prepended on export; the interface does not check for null.
     */
    void setValue(final String value);
}
