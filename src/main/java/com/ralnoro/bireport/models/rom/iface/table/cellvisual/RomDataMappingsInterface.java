/*
 * Holds the list of RomDataMapping entries that a cell chart reaches through getDataMappings.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMapping;

import java.util.List;

public interface RomDataMappingsInterface {

    public List<RomDataMapping> getDataMappingList();

    public void setDataMappingList(List<RomDataMapping> v);

}
