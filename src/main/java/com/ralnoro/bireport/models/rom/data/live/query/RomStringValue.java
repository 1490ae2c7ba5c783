/*
 * Literal string argument value, the plain counterpart of a reference value: it is tagged
 * "@element": "StringValue" and serializes its one "value" property with no name lookup or
 * resolved object.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomStringValue.ElementName)
/**
 * <h2>Browser JSON name: StringValue</h2>
 */
// @formatter:on
public class RomStringValue extends RomReportElement implements RomArgumentValueInterface {
    public static final String ElementName = "StringValue";

    /**
     * Taken as is; no resolution or check is applied to it here.
     */
    @JsonProperty
    private String value;

    @JsonProperty
    public String getValue() {
        return value;
    }
    @JsonProperty
    public void setValue( String value ) {
        this.value = value;
    }

}
