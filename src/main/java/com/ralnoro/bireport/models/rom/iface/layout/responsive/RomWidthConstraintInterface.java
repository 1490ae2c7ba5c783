package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.ralnoro.bireport.models.rom.layout.responsive.RomWidth;

import java.util.List;

public interface RomWidthConstraintInterface {

    /**
     * {@code 0..*} {@link RomWidth}
     *
     * @return width list
     */
    List<RomWidth> getWidthList();

    /**
     * {@link RomWidth}
     *
     * @param widthList width list
     */
    void setWidthList(List<RomWidth> widthList);

}
