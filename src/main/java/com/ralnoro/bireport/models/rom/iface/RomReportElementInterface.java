package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.json.TypescriptIgnoreType;

/**
 * This is the base interface for all report model elements.
 *
 */
@TypescriptIgnoreType
public interface RomReportElementInterface {

}
