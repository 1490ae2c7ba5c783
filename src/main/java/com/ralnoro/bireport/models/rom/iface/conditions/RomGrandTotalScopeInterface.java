/*
 * A condition scope element that adds only a primitive allowSerialization flag, which therefore
 * cannot be left unset.
 */
package com.ralnoro.bireport.models.rom.iface.conditions;

import com.ralnoro.bireport.models.rom.conditions.RomConditionScopesElementInterface;

public interface RomGrandTotalScopeInterface extends RomConditionScopesElementInterface {

  public boolean isAllowSerialization();

  public void setAllowSerialization(boolean allowSerialization);
}
