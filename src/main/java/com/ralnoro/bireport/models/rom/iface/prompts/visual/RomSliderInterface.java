/*
 * Extends the prompt visual entry contract with a read/write orientation string, the same accessor
 * pair that RomLinkBarInterface declares.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.visual;

import com.ralnoro.bireport.models.rom.prompts.visual.RomPromptVisualEntryInterface;

public interface RomSliderInterface extends RomPromptVisualEntryInterface {

    public String getOrientation();

    public void setOrientation(String v);

}
