/*
 * Exposes a list of visual elements through a single getter and setter pair.
 */
package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.RomVisualElement;

import java.util.List;

public interface RomVisualElementsInterface {

    List<RomVisualElement> getVisualElementList();

    void setVisualElementList(List<RomVisualElement> romVisualElements);

}
