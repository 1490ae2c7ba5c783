/*
 * Describes reference lines as a list of business items, read and replaced as a whole through one
 * getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

import java.util.List;

public interface RomReferenceLinesInterface {
  public List<RomBusinessItem> getBusinessItemList();

  public void setBusinessItemList(List<RomBusinessItem> businessItemList);
}
