/*
 * Adds a read/write orientation string to the prompt visual entry contract it extends.
 * Implementations are therefore usable wherever RomPromptVisualEntryInterface is expected.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.visual;

import com.ralnoro.bireport.models.rom.prompts.visual.RomPromptVisualEntryInterface;

public interface RomLinkBarInterface extends RomPromptVisualEntryInterface {

    public String getOrientation();

    public void setOrientation(String v);

}
