/*
 * Adds no methods to RomReportElementInterface and serves only as a distinct type.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

public interface RomAbstractLayoutElementInterface extends RomReportElementInterface {
}
