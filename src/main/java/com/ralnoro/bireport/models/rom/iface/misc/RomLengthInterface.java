package com.ralnoro.bireport.models.rom.iface.misc;

public interface RomLengthInterface {

    /**
     * Unit for pixel.
     */
    String UNIT_PIXEL = "px";

    /**
     * {@code @magnitude}
     *
     * @return magnitude
     */
    double getMagnitude();

    /**
     * {@code @magnitude}
     *
     * @param magnitude magnitude
     */
    void setMagnitude(double magnitude);

    /**
     * {@code @unitName}
     *
     * @return unit name
     */
    String getUnitName();

    /**
     * {@code @unitName}
     *
     * @param unitName unit name.
     */
    void setUnitName(String unitName);

    /**
     * Redeclared so every implementation must give a textual form of the length.
     */
    @Override
    String toString();

}
