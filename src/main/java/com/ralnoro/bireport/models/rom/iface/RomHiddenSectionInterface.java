package com.ralnoro.bireport.models.rom.iface;

/**
 * This interface supports hidden sections.
 *
 */
public interface RomHiddenSectionInterface {

    /**
     * Width of the hidden section.
     */
    public String getWidth();

    /**
     * Width of the hidden section.
     * @param width
     */
    public void setWidth(String width);

    /**
     * Height of the hidden section.
     */
    public String getHeight();

    /**
     * Height of the hidden section.
     * @param height
     */
    public void setHeight(String height);

    /**
     * The purpose for which the hidden section is used.
     */
    public String getPurpose();

    /**
     * The purpose for which the hidden section is used.
     * @param purpose
     */
    public void setPurpose(String purpose);

}
