package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

/**
 * One weight entry; its value may be a length or a plain integer, and the owning weights set
 * supplies the default unit.
 */
public interface RomWeightInterface {

    /**
     * {@code value?}
     * <p>
     * The value of the cell along the associated axis.
     *
     * @return {@link RomLengthOrInteger}
     */
    RomLengthOrInteger getValue();

    /**
     * {@link RomLengthOrInteger}
     * <p>
     * The value of the cell along the associated axis.
     *
     * @param value {@link RomLengthOrInteger}
     */
    void setValue(RomLengthOrInteger value);

}
