/*
 * Records one conversion step of a report: the version it started from, the version it ended at, a
 * date, and the list of RomTransform entries applied. Jackson tags it with "@element" =
 * "Conversion" and writes the four properties in the fixed order given below. The transform list
 * goes under the JSON name "transforms".
 */
package com.ralnoro.bireport.models.rom.history;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.RomConversionInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomConversion.ElementName)
@JsonPropertyOrder({"startVersion", "finalVersion", "date", "transforms"})
public class RomConversion extends RomReportElement implements RomConversionInterface {
    public static final String ElementName = "Conversion";

    // There is no init override here, so transformList stays null until it is set or read from
    // JSON.
    @JsonProperty("transforms")
    private List<RomTransform> transformList;
    @JsonProperty("transforms")
    @Override
    public List<RomTransform> getTransformList() { return transformList; }
    @JsonProperty("transforms")
    @Override
    public void setTransformList(List<RomTransform> transforms) { transformList = transforms; }

    @JsonProperty
    private String startVersion;
    @JsonProperty
    @Override
    public String getStartVersion() { return startVersion; }
    @JsonProperty
    @Override
    public void setStartVersion(String version) { startVersion = version; }

    @JsonProperty
    private String finalVersion;
    @JsonProperty
    @Override
    public String getFinalVersion() { return finalVersion; }
    @JsonProperty
    @Override
    public void setFinalVersion(String version) { finalVersion = version; }

    // Kept as a plain string; nothing here parses or checks its format.
    @JsonProperty
    private String date;
    @JsonProperty
    @Override
    public String getDate() { return date; }
    @JsonProperty
    @Override
    public void setDate(String d) { date = d; }
}
