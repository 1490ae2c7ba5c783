/*
 * Declares only a read/write orientation string; it has no supertype and no other members.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.visual;

public interface RomSingleSliderInterface {

    public String getOrientation();

    public void setOrientation(String v);

}
