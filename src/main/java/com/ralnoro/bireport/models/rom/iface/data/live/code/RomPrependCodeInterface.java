package com.ralnoro.bireport.models.rom.iface.data.live.code;

/**
 * &lt;prepender&gt;
 * <p>
 * Code that is prepended to the generated code.
 *
 */
public interface RomPrependCodeInterface {

    /**
     * The prepended code.
     */
    String getValue();

    /**
     * Replaces the prepended code text; the interface does not check for null.
     */
    void setValue(final String value);
}
