/*
 * Extends the abstract sort item with a reference to a business item, held both as a string and as
 * an object, plus a formatted flag and a list of sort levels.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel;
import com.ralnoro.bireport.models.rom.iface.data.RomAbstractSortItemInterface;

import java.util.List;

public interface RomSortItemInterface
  extends RomAbstractSortItemInterface {
  public String getReference();

  public void setReference(String reference);

  public RomBusinessItem getReferenceObject();

  public void setReferenceObject(RomBusinessItem referenceObject);

  /**
   * Unlike the flags on the query interfaces, this one is a primitive boolean in both getter and
   * setter, so it has no null state.
   */
  public boolean isFormatted();

  public void setFormatted(boolean formatted);

  public List<RomSortLevel> getSortLevelList();

  public void setSortLevelList(List<RomSortLevel> sortLevelList);
}
