/*
 * Holds condition parameters as one list of RomConditionParameter, which the accessors get and set
 * as a whole.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomConditionParameter;

import java.util.List;

public interface RomConditionParametersInterface {

  public List<RomConditionParameter> getConditionParameterList();
  public void setConditionParameterList(List<RomConditionParameter> list);
  
}
