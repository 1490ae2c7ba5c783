/*
 * Models a Code report element that holds one string value, tagged "@element": "Code" in JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomCodeInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the Code report element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomCode.ElementName)
public class RomCode extends RomReportElement implements RomCodeInterface {
    /**
     * {@code "Code"}
     */
    public static final String ElementName = "Code";

    @JsonProperty
    private String value;

    /**
     * The getter is bound to JSON directly, so the stored value is written exactly as it is.
     * Unlike AppendCode and PrependCode, an empty string is not replaced by null here.
     */
    @Override
    @JsonProperty
    public String getValue() {
        return this.value;
    }

    @Override
    @JsonProperty
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void init() {
        super.init();
    }
}
