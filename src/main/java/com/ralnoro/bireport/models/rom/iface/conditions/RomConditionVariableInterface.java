/*
 * Names a condition variable and records its type, both as plain strings.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

public interface RomConditionVariableInterface {

  public String getVariable();
  
  public void setVariable(String variable);
  
  public String getType();
  
  public void setType(String type);
  
}
