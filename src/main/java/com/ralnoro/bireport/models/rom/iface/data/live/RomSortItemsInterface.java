/*
 * Describes a holder for a list of sort items, read and replaced as a whole through one getter and
 * setter.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomSortItem;

import java.util.List;

public interface RomSortItemsInterface {
  public List<RomSortItem> getSortItemList();

  public void setSortItemList(List<RomSortItem> sortItemList);
}
