/*
 * Declares a crosstab summary: a position string plus one RomTotal and one RomSubtotal, each
 * replaced through its own setter.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.crosstab.RomSubtotal;
import com.ralnoro.bireport.models.rom.crosstab.RomTotal;

public interface RomSummaryInterface
{
    public String getPosition();

    public void setPosition(String position);

    public RomTotal getTotal();

    public void setTotal(RomTotal total);

    public RomSubtotal getSubtotal();

    public void setSubtotal(RomSubtotal subtotal);
}
