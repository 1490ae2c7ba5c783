/*
 * Extends the base action contract with a navigation type, a value, a behavior and a nested list
 * of further navigation actions. Mappings appear twice, once as plain strings and once as uniquely
 * named element objects.
 */
package com.ralnoro.bireport.models.rom.iface.actions;

import com.ralnoro.bireport.models.rom.actions.RomNavigationAction;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;

import java.util.List;

public interface RomNavigationActionInterface extends RomAbstractActionInterface {

  public String getType();
  
  public void setType(String type);
  
  public String getValue();
  
  public void setValue(String value);
  
  public List<String> getMappingsList();
  
  public void setMappingsList(List<String> mappingsList);

  /**
   * Object form of the mappings, typed to the uniquely named element interface and set by its own
   * setter, apart from the string list.
   */
  public List<RomUniquelyNamedElementInterface> getMappingsObjectList();
  
  public void setMappingsObjectList(List<RomUniquelyNamedElementInterface> mappingsObjectList);
  
  public void setNavigationActionList(List<RomNavigationAction> navigationActionList);
  
  public List<RomNavigationAction> getNavigationActionList();
  
  public String getBehavior();
  
  public void setBehavior(String behavior);
}
