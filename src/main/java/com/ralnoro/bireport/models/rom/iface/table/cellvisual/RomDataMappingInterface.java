/*
 * Maps a source data definition and variable onto a target data definition and variable. Each of
 * the four ends has a name string and a resolved object: RomDataDefinition for data and
 * RomBusinessItem for variables. Each setter changes only one form, so callers must keep each pair
 * in agreement themselves.
 */
package com.ralnoro.bireport.models.rom.iface.table.cellvisual;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

public interface RomDataMappingInterface {

    public String getSourceData();

    public void setSourceData(String v);

    public String getSourceVariable();

    public void setSourceVariable(String v);

    public String getTargetData();

    public void setTargetData(String v);

    public String getTargetVariable();

    public void setTargetVariable(String v);

    public RomDataDefinition getSourceDataObject();

    public void setSourceDataObject(RomDataDefinition v);

    public RomBusinessItem getSourceVariableObject();

    public void setSourceVariableObject(RomBusinessItem v);

    public RomDataDefinition getTargetDataObject();

    public void setTargetDataObject(RomDataDefinition v);

    public RomBusinessItem getTargetVariableObject();

    public void setTargetVariableObject(RomBusinessItem v);

}
