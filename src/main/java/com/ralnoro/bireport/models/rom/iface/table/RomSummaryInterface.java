/*
 * Places a table summary through a position string and attaches the RomTotal that it shows.
 */
package com.ralnoro.bireport.models.rom.iface.table;

import com.ralnoro.bireport.models.rom.table.RomTotal;

public interface RomSummaryInterface {

    public String getPosition();

    public void setPosition(String v);

    public RomTotal getTotal();

    public void setTotal(RomTotal v);

}
