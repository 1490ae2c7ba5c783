/*
 * Narrows the visual-element state contract so its element object is a RomWebContent.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomVisualElementStateInterface;
import com.ralnoro.bireport.models.rom.web.RomWebContent;

public interface RomWebContentStateInterface extends RomVisualElementStateInterface {

    @Override
    RomWebContent getElementObject();

}
