/*
 * A condition scope element made of a list of RomScopeItem entries, which the two accessors get
 * and set as a whole.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomConditionScopesElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomScopeItem;

import java.util.List;

public interface RomIntersectionScopeInterface extends RomConditionScopesElementInterface {
  
  public List<RomScopeItem> getScopeItemList();
  
  public void setScopeItemList(List<RomScopeItem> scopeItemList);
}
