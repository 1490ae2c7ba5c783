/*
 * Declares a crosstab label whose only property is its position string.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

public interface RomLabelInterface
{
    public String getPosition();

    public void setPosition(String position);
}
