/*
 * Declares two init entry points, one given a report element bean and one with no argument.
 */
package com.ralnoro.bireport.models.rom;

import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@TypescriptIgnoreType
public interface RomInitializableInterface {
    public void init(RomReportElementInterface bean);
    public void init();
}
