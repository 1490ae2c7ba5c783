/*
 * Holds condition scopes as a list typed to RomConditionScopesElementInterface, so the
 * grand-total, intersection and scope-item kinds can share it.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomConditionScopesElementInterface;

import java.util.List;

public interface RomConditionScopesInterface {
  
  public List<RomConditionScopesElementInterface> getConditionScopesList();
  
  public void setConditionScopesList(List<RomConditionScopesElementInterface> list);
}
