/*
 * Holds the renderer states as a list typed by the RomRendererStatesContentsInterface abstraction,
 * so any implementation of that interface can be stored in it.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomRendererStatesContentsInterface;

import java.util.List;

public interface RomRendererStatesInterface {
    List<RomRendererStatesContentsInterface> getRendererStatesContentsInterfaceList();
    void setRendererStatesContentsInterfaceList(List<RomRendererStatesContentsInterface> rendererStatesContentsInterfaceList);
}
