/*
 * Holds a behavior string and a list of RomAbstractAction children, so one action can stand for
 * several others.
 */
package com.ralnoro.bireport.models.rom.iface.actions;

import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;

import java.util.List;

public interface RomCompositeActionInterface {

  public String getBehavior();

  public void setBehavior(String value);

  public void setActionList(List<RomAbstractAction> list);

  public List<RomAbstractAction> getActionList();

}
