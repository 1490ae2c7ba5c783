/*
 * Contract for an element that holds zero or more RomHeight entries, read and set as a single
 * list.
 */
package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.ralnoro.bireport.models.rom.layout.responsive.RomHeight;

import java.util.List;

public interface RomHeightConstraintInterface {

    /**
     * {@code 0..*} {@link RomHeight}
     *
     * @return height list
     */
    List<RomHeight> getHeightList();

    /**
     * Takes the complete list at once; this interface has no per-entry add or remove method.
     */
    void setHeightList(List<RomHeight> heightList);

}
