/*
 * Joins the report element and named element contracts for data definitions or results, adding no
 * members.
 */
package com.ralnoro.bireport.models.rom.iface.data;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.names.RomNamedElementInterface;

public interface RomDataDefinitionOrResultInterface extends RomReportElementInterface, RomNamedElementInterface
{
}
