/*
 * Holds two strings, containers and visual type, that describe how a condition is used in a graph.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

public interface RomGraphConditionUsageInterface {
  
  public String getContainers();
  
  public void setContainers(String value);
  
  public String getVisualType();
  
  public void setVisualType(String value);
  
}
