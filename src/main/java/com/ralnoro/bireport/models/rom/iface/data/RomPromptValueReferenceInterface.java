/*
 * Marker subtype of the report element contract, extended by business or result items.
 */
package com.ralnoro.bireport.models.rom.iface.data;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

public interface RomPromptValueReferenceInterface extends RomReportElementInterface
{

}
