/*
 * Wraps alertable states as one list of RomAlertableState, which the two accessors get and set as
 * a whole.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomAlertableState;

import java.util.List;

public interface RomAlertableStatesInterface {
  
  public List<RomAlertableState> getAlertableStateList();
  
  public void setAlertableStateList(List<RomAlertableState> list);
  
}
