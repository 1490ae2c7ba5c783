/*
 * Reads and writes the whole list of RomInteraction objects. There are no methods here for adding
 * or removing single entries.
 */
package com.ralnoro.bireport.models.rom.iface.interaction;

import com.ralnoro.bireport.models.rom.interaction.RomInteraction;

import java.util.List;

public interface RomInteractionsInterface {
	public List<RomInteraction> getInteractionList() ;
	public void setInteractionList(List<RomInteraction> interactionList) ;
}
