package com.ralnoro.bireport.models.rom.iface.data.live.definition;

public interface RomItemInterface {

    /**
     * The purpose of the item.
     */
    String getPurpose();

    /**
     * The purpose is a free string; this interface does not restrict its values.
     */
    void setPurpose(final String purpose);
}
