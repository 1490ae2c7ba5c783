/*
 * Describes a spline effect with a name, a label and a list of items, where the items are held
 * both as strings and as business item referents.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;

import java.util.List;

public interface RomSplineEffectInterface {
  public String getName();

  public void setName(String name);

  public String getLabel();

  public void setLabel(String label);

  public List<String> getItemsList();

  public void setItemsList(List<String> list);

  /**
   * Elements are typed by the referent interface, so any implementation of it fits; nothing here
   * keeps this list matched with the string list.
   */
  public List<RomBusinessItemReferentInterface> getItemsObjectList();

  public void setItemsObjectList(List<RomBusinessItemReferentInterface> list);
}
