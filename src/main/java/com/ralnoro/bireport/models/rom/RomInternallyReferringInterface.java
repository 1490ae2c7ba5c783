package com.ralnoro.bireport.models.rom;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/*
 * This interface is used to identify an element that is capable to refer to another element.
 */
public interface RomInternallyReferringInterface extends RomReportElementInterface{
}
