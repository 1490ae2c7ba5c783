/*
 * Models an ExportPrependCode report element that holds one string value, tagged "@element":
 * "ExportPrependCode" in JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomExportPrependCodeInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the ExportPrependCode report
 * element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomExportPrependCode.ElementName)
public class RomExportPrependCode extends RomReportElement implements RomExportPrependCodeInterface {
    /**
     * {@code "ExportPrependCode"}
     */
    public static final String ElementName = "ExportPrependCode";

    @JsonProperty
    private String value;

    /**
     * The getter is the JSON source for "value", so empty text is written unchanged. Unlike
     * PrependCode, empty text is not turned into null.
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
