package com.ralnoro.bireport.models.rom.iface;

/**
 * A prompt container that shows a button with text.
 */
public interface RomVisualPromptContainerInterface {

    /**
     * Get the button text.
     */
    public String getButtonText();

    /**
     * Set the button text.
     * @param buttonText
     */
    public void setButtonText(String buttonText);

}
