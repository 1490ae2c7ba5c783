/*
 * Models an AppendCode report element that holds a single string value and is tagged "@element":
 * "AppendCode" in JSON. Reading and writing the value take separate paths: Jackson fills the field
 * through setValue, while output comes from getValueForJSON, so what the model holds and what is
 * written can differ.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomAppendCodeInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the AppendCode report element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomAppendCode.ElementName)
public class RomAppendCode extends RomReportElement implements RomAppendCodeInterface {
    /**
     * {@code "AppendCode"}
     */
    public static final String ElementName = "AppendCode";

    @JsonProperty
    private String value;

    /**
     * Marked JSON-ignored so that the "value" key is written from getValueForJSON and not from
     * this raw getter.
     */
    @Override
    @JsonIgnore
    public String getValue() {
        return this.value;
    }

    @Override
    @JsonProperty
    public void setValue(String value) {
        this.value = value;
    }

    @JsonProperty("value")
    public String getValueForJSON() {
        // Anything Utils.isEmpty accepts as empty is written as null instead of as the stored
        // text. The field itself is left unchanged.
        if (Utils.isEmpty(this.value)) {
            return null;
        }
        return this.value;
    }

    @Override
    public void init() {
        super.init();
    }
}
