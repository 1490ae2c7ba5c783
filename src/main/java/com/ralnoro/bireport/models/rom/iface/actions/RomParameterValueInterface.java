/*
 * Holds a parameter value as a variable string, with an object form typed to
 * RomBusinessItemReferentInterface, plus a unique level name and a send-as string.
 */
package com.ralnoro.bireport.models.rom.iface.actions;

import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;

public interface RomParameterValueInterface {
  
  public String getVariable();
  
  public void setVariable(String variable);
  
  public RomBusinessItemReferentInterface getVariableObject();
  
  public void setVariableObject(RomBusinessItemReferentInterface ref);
  
  public String getUniqueLevelName();

  public void setUniqueLevelName(String levelName);
  
  public String getSendAs();
  
  public void setSendAs(String value);
  
}
