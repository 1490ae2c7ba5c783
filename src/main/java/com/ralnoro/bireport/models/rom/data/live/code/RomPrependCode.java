/*
 * Models a PrependCode report element that holds one string value, tagged "@element":
 * "PrependCode" in JSON. Input reaches the field through setValue. Output comes from
 * getValueForJSON rather than getValue, so empty text can be written as null while the model keeps
 * it.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomPrependCodeInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the PrependCode report element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomPrependCode.ElementName)
public class RomPrependCode extends RomReportElement implements RomPrependCodeInterface {
    /**
     * {@code PrependCode}
     */
    public static final String ElementName = "PrependCode";

    @JsonProperty
    private String value;

    /**
     * JSON-ignored, so it returns the stored value to Java callers only and plays no part in the
     * written "value" key.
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
        // Whatever Utils.isEmpty treats as empty is serialized as null. The field itself is not
        // changed, so getValue still returns the original text.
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
