/*
 * Describes a holder for a list of model data sources, read and replaced as a whole through one
 * getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;

import java.util.List;

public interface RomModelDataSourcesInterface {

  public List<RomModelDataSource> getModelDataSourceList();

  public void setModelDataSourceList(
    List<RomModelDataSource> romModelDataSourceList);
}
