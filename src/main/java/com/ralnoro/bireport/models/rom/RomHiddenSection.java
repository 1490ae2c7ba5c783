/*
 * Section bean with the JSON type name "HiddenSection" that adds width, height and purpose, each
 * stored and serialized as a plain string with no parsing, checks or defaults.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomHiddenSectionInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("HiddenSection")
public class RomHiddenSection extends RomSection implements RomHiddenSectionInterface{
    /**
     * Free-form string; nothing here parses it as a length or rejects null.
     */
    @Override
    @JsonProperty("width")
    public String getWidth() {
        return _width;
    }

    @Override
    @JsonProperty("width")
    public void setWidth(String width) {
        _width = width;
    }

    @Override
    @JsonProperty("height")
    public String getHeight() {
        return _height;
    }

    @Override
    @JsonProperty("height")
    public void setHeight(String height) {
        _height = height;
    }

    @Override
    @JsonProperty("purpose")
    public String getPurpose() {
        return purpose;
    }

    @Override
    @JsonProperty("purpose")
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    @JsonProperty("purpose")
    private String purpose;

    /**
     * The explicit names map the underscore fields to "width" and "height", so JSON shows no
     * underscore.
     */
    @JsonProperty("width")
    private String _width;

    @JsonProperty("height")
    private String _height;

    /**
     * Same string as the JSON type name declared on the class.
     */
    public static final String ElementName = "HiddenSection";
}
