package com.ralnoro.bireport.models.rom.iface.data.live.code;

/**
 * &lt;appender&gt;
 * <p>
 * Code that is appended to the generated code on export.
 *
 */
public interface RomExportAppendCodeInterface {

    /**
     * The appended code.
     */
    String getValue();

    /**
     * Replaces the code appended on export; the interface does not check for null.
     */
    void setValue(final String value);
}
