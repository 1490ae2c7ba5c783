/*
 * Joins the report element and named element contracts for business items or prompt definitions,
 * restating getName as a String getter.
 */
package com.ralnoro.bireport.models.rom.iface.data;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.names.RomNamedElementInterface;

public interface RomBusinessItemOrPromptDefinitionInterface
                        extends RomReportElementInterface, RomNamedElementInterface
{
    public String getName();
}
