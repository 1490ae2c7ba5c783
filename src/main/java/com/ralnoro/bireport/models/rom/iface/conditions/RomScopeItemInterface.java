/*
 * A condition scope element that points at a business item, both by reference string and by
 * RomBusinessItem object, and holds a list of RomScopeLevel entries.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomConditionScopesElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomScopeLevel;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

import java.util.List;

public interface RomScopeItemInterface extends RomConditionScopesElementInterface {
  
  public List<RomScopeLevel> getScopeLevelList();
  
  public void setScopeLevelList(List<RomScopeLevel> scopeLevelList);
  
  public String getReference();
  
  public void setReference(String reference);
  
  /**
   * Object form of the reference, with a setter that is separate from setReference.
   */
  public RomBusinessItem getReferenceObject();
  
  public void setReferenceObject(RomBusinessItem businessItem);
}
