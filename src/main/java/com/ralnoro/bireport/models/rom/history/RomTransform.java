/*
 * Records one transform entry by a key and a date, both plain strings, tagged for Jackson with
 * "@element" = "Transform".
 */
package com.ralnoro.bireport.models.rom.history;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.RomTransformInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTransform.ElementName)
public class RomTransform extends RomReportElement implements RomTransformInterface {
    public static final String ElementName = "Transform";

    /**
     * Matching annotations on the field, getter and setter bind the underscored field to the JSON
     * name transformKey, and likewise _date to date; keep all three names in step when renaming.
     */
    @JsonProperty("transformKey")
    private String _transformKey;
    @JsonProperty("transformKey")
    @Override
    public String getTransformKey() { return _transformKey; }
    @JsonProperty("transformKey")
    @Override
    public void setTransformKey(String s) { _transformKey = s; }

    @JsonProperty("date")
    private String _date;
    @JsonProperty("date")
    @Override
    public String getDate() { return _date; }
    @JsonProperty("date")
    @Override
    public void setDate(String d) { _date = d; }
}
