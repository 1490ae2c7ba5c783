/*
 * Binds a condition parameter name to a variable and to data, with the data held both as a string
 * and as a RomDataDefinition object.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

public interface RomConditionParameterInterface {
  
  public String getData();
  
  public void setData(String data);
  
  public RomDataDefinition getDataObject();
  
  public void setDataObject(RomDataDefinition dataObject);
  
  
  
  
  public String getVariable();
  
  
  public void setVariable(String variable);



  public String getParameter();

  public void setParameter(String parameter);
}
