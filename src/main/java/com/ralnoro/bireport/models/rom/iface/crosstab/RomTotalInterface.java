/*
 * Declares the crosstab total with the same row and column visibility flags as the subtotal, each
 * with primitive and boxed getters.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.iface.RomViewElementInterface;

public interface RomTotalInterface extends RomViewElementInterface
{
    public boolean isRowVisible();

    public Boolean isRowVisibleAsBoolean();

    public void setRowVisible(Boolean rowVisible);

    public boolean isColumnVisible();

    public Boolean isColumnVisibleAsBoolean();

    public void setColumnVisible(Boolean columnVisible);
}
