/*
 * Holds a report state's selections as a list of RomSelection entries.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomSelection;

import java.util.List;

public interface RomSelectionsInterface {
    List<RomSelection> getSelectionList();
    void setSelectionList(List<RomSelection> selectionList);
}
