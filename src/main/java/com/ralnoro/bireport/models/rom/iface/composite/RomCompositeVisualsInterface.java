/*
 * Holds composite visuals as one list of RomCompositeVisual, which the accessors get and set as a
 * whole.
 */
package com.ralnoro.bireport.models.rom.iface.composite;

import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;

import java.util.List;

public interface RomCompositeVisualsInterface {

  
  public List<RomCompositeVisual> getCompositeVisualList();

  public void setCompositeVisualList(List<RomCompositeVisual> list);
}
