package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.RomBody;
import com.ralnoro.bireport.models.rom.RomHeader;

/**
 * A Section has a body and a header within it.
 *
 */
public interface RomSectionInterface extends RomViewElementInterface {

    /**
     * The automatic interaction mode of this section.
     */
    public String getAutoInteractionMode();

    /**
     * Set the automatic interaction mode.
     */
    public void setAutoInteractionMode(String interactionMode);

    /**
     * Returns whether a selection control is shown.
     *
     */
    public Boolean isShowSelectionControlAsBoolean();

    /**
     * The show selection control flag as a primitive; it cannot show that the flag is absent.
     */
    public boolean isShowSelectionControl();

    /**
     * Set the show selection control flag; a null value leaves the flag absent.
     */
    public void setShowSelectionControl(Boolean showSelectionControl);

    /**
     * The refresh attribute of the section.
     */
    public String getRefresh();

    /**
     * Set the refresh attribute.
     */
    public void setRefresh(String refresh);

    /**
     * The refresh rate as an object, so an absent rate can be told apart from a set one.
     */
    public Integer getRefreshRateAsInteger();

    /**
     * The refresh rate as a primitive value.
     */
    public int getRefreshRate();

    /**
     * Set the refresh rate from an object.
     */
    public void setRefreshRate(Integer refreshRate);

    /**
     * Set the refresh rate from a primitive value.
     */
    public void setRefreshRate(int refreshRate);

    /**
     * Set the header of this section.
     */
    public void setHeader(RomHeader header);

    /**
     * The header of this section.
     */
    public RomHeader getHeader();

    /**
     * Set the body of this section.
     */
    public void setBody(RomBody body);

    /**
     * The body of this section.
     */
    public RomBody getBody();

    /**
     * A label that describes the section.
     */
    public String getLabel();

    /**
     * Set the label.
     */
    public void setLabel(String label);

}
