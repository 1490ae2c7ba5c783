/*
 * Header band bean, a repeating band that adds a label, a location string and a RomLength width,
 * all read and written by Jackson, with JSON type name "Header" matching ElementName.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomHeaderInterface;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Header")
public class RomHeader extends RomRepeatingBand implements RomHeaderInterface, RomLabeledElementInterface{
    public static final String ElementName = "Header";

    /**
     * JsonProperty without a value keeps the default property name, here "label".
     */
    @JsonProperty
    public String getLabel() {
        return label;
    }

    @JsonProperty
    public void setLabel(String labelAttribute) {
        label = labelAttribute;
    }

    @Override
    @JsonProperty("location")
    public String getLocation() {
        return location;
    }

    @Override
    @JsonProperty("location")
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Width is a RomLength object, unlike the plain string width of RomHiddenSection.
     */
    @Override
    @JsonProperty("width")
    public RomLength getWidth() {
        return width;
    }

    @Override
    @JsonProperty("width")
    public void setWidth(RomLength width) {
        this.width = width;
    }

    @JsonProperty
    private String      label;

    @JsonProperty("location")
    private String          location;

    @JsonProperty("width")
    private RomLength width;

    /**
     * No defaults are applied; label, location and width may stay null.
     */
    @Override
    public void init() {
        super.init();
    }
}
