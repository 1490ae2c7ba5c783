package com.ralnoro.bireport.models.rom.iface.data.live.code;

/**
 * &lt;appender&gt;
 * <p>
 * Code that is appended to the generated code.
 *
 *
 */
public interface RomAppendCodeInterface {

    /**
     * The appended code.
     */
    String getValue();

    /**
     * Replaces the appended code text; the interface itself places no null or empty check on the
     * value.
     */
    void setValue(final String value);
}
