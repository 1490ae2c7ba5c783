/*
 * A concrete condition that adds to the abstract conditional contract an ordered list of RomIf
 * branches and a RomConditionVariables block.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomConditionVariables;
import com.ralnoro.bireport.models.rom.conditions.RomIf;

import java.util.List;

public interface RomConditionInterface extends RomAbstractConditionalInterface {

  public List<RomIf> getIfList();

  public void setIfList(List<RomIf> list);

  public RomConditionVariables getConditionVariables();

  public void setConditionVariables(RomConditionVariables conditionVariables);

}
