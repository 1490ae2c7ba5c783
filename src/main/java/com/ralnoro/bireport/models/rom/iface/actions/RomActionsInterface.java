package com.ralnoro.bireport.models.rom.iface.actions;

import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;

import java.util.List;

/**
 * Container for the list of actions, kept as concrete RomAbstractAction objects rather than the
 * interface type.
 */
public interface RomActionsInterface {

  /**
   * Get the list of actions.
   *
   * @return List the list of Rom Actions
   */
  public List<RomAbstractAction> getActionList();

  /**
   * Set the list of Rom Actions
   *
   * @param actions the list of Rom Actions
   */
  public void setActionList(List<RomAbstractAction> actions);
}
