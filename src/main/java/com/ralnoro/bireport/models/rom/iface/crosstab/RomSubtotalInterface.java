/*
 * Declares a crosstab subtotal as a view element with row and column visibility flags, each
 * readable as a primitive or as a possibly null Boolean.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.iface.RomViewElementInterface;

public interface RomSubtotalInterface extends RomViewElementInterface
{
    public boolean isRowVisible();

    public Boolean isRowVisibleAsBoolean();

    public void setRowVisible(Boolean rowVisible);

    public boolean isColumnVisible();

    public Boolean isColumnVisibleAsBoolean();

    public void setColumnVisible(Boolean columnVisible);
}
