/*
 * Models an ExportAppendCode report element that holds one string value, tagged "@element":
 * "ExportAppendCode" in JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomExportAppendCodeInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the ExportAppendCode report
 * element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomExportAppendCode.ElementName)
public class RomExportAppendCode extends RomReportElement implements RomExportAppendCodeInterface {
    /**
     * {@code "ExportAppendCode"}
     */
    public static final String ElementName = "ExportAppendCode";

    @JsonProperty
    private String value;

    /**
     * Bound to JSON directly, so an empty value is written as it is. Unlike AppendCode, there is
     * no conversion of empty text to null.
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
