/*
 * Describes one action parameter as a string key, a method string and a structured
 * RomParameterValue, each with its own getter and setter.
 */
package com.ralnoro.bireport.models.rom.iface.actions;

import com.ralnoro.bireport.models.rom.actions.RomParameterValue;

public interface RomActionParameterInterface {

  public String getParameterKey();
  
  public void setParameterKey(String key);

  public String getMethod();
  
  public void setMethod(String method);

  public RomParameterValue getParameterValue();

  public void setParameterValue(RomParameterValue parameterValue);
}
