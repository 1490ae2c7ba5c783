package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/**
 * This is the base element for all other map providers
 */
public interface RomAbstractMapProviderInterface extends RomReportElementInterface {
}
