package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.RomStyle;

import java.util.Map;

/**
 * A scheme is a collection of named styles.
 *
 */
public interface RomSchemeInterface extends RomReportElementInterface {

    /**
     * Returns a Map of styles.
     */
    Map<String, RomStyle> getStyles();

    void setStyles(Map<String, RomStyle> styles);
}
