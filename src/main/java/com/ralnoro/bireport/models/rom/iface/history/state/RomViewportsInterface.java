/*
 * Holds graph-state viewports as a list typed by the RomGraphStateViewportsInterface abstraction.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomGraphStateViewportsInterface;

import java.util.List;

public interface RomViewportsInterface {
    List<RomGraphStateViewportsInterface> getGraphStateViewportsInterfaceList();
    void setGraphStateViewportsInterfaceList(List<RomGraphStateViewportsInterface> graphStateViewportsInterfaceList);
}
