/*
 * Holds condition variables as one list of RomConditionVariable, which the two accessors get and
 * set as a whole.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomConditionVariable;

import java.util.List;

public interface RomConditionVariablesInterface {
  
  public List<RomConditionVariable> getConditionVariableList();
  public void setConditionVariableList(List<RomConditionVariable> list);

}
