/*
 * Declares a read/write orientation string and, unlike RomSliderInterface, extends no prompt
 * visual entry type.
 */
package com.ralnoro.bireport.models.rom.iface.prompts.visual;

public interface RomDualSliderInterface {

    public String getOrientation();

    public void setOrientation(String v);

}
