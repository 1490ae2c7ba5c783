package com.ralnoro.bireport.models.rom.iface;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.rom.RomStyle;

import java.util.List;

/**
 * An element of the report view that can be styled.
 *
 */
public interface RomViewElementInterface extends RomReportElementInterface {

    /**
     * The style class of this element.
     *
     */
    @JsonProperty("styleClass")
    public String getStyleClass();

    /**
     * Set the style class.
     *
     * @see #getStyleClass()
     */
    public void setStyleClass(String styleClass);

    /**
     * The style element of this element, left out of JSON output.
     */
    @JsonIgnore
    public RomStyle getStyle();

    /**
     * Set the style element.
     *
     * @see #getStyle()
     */
    public void setStyle(RomStyle style);

    /**
     * The style elements assigned to this element.
     *
     * @return the list of style elements.
     *
     */
    @JsonIgnore
    public List<RomStyle> getStyleList();

    /**
     * Set the style elements assigned to this element.
     */
    public void setStyleList(List<RomStyle> styleList);

}
