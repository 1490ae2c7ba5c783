/*
 * Holds the visual element states as a list typed by the RomVisualElementStateInterface
 * abstraction.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;

import java.util.List;

public interface RomVisualElementsInterface {
    List<RomVisualElementStateInterface> getVisualElementStateInterfaceList();
    void setVisualElementStateInterfaceList(List<RomVisualElementStateInterface> elementStateInterfaceList);
}
