/*
 * Holds one graph label as a report element that Jackson reads and writes with an "@element"
 * property set to "Graph_Label", so a polymorphic reader can pick this class. Label type, position
 * and format are free strings. The variable is kept both as a name that is serialized and as a
 * resolved RomBusinessItem that JSON skips. The line count goes through a nullable bridge, so zero
 * means absent in JSON.
 */
package com.ralnoro.bireport.models.rom.graph;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.graph.RomLabelInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomLabel.ElementName)
public class RomLabel extends RomReportElement implements RomLabelInterface, RomInternallyReferringInterface {
    public static final String ElementName = "Graph_Label";

    @JsonProperty
    private String type;
    @JsonProperty
    private int lines;
    @JsonProperty
    private String position;
    @JsonProperty
    private String format;
    /**
     * Only the name form reaches JSON; variableObject is set separately, and nothing in this class
     * keeps the two in step.
     */
    @TypescriptReference(by = "byName", relation = "variable", accessor = "reference", purpose = "Variable")
    @JsonProperty
    private String variable;
    @TypescriptReference(by = "byObject", relation = "variable", purpose = "Variable")
    @JsonIgnore
    private RomBusinessItem variableObject;

    @JsonProperty
    @Override
    public String getType() { return type; }
    @JsonProperty
    @Override
    public void setType(String t) {
        type = t;
    }

    @TypescriptReference(by = "byName", relation = "variable", accessor = "reference")
    @JsonProperty
    @Override
    public String getVariable() { return variable; }
    @TypescriptReference(by = "byName", relation = "variable", accessor = "reference")
    @JsonProperty
    @Override
    public void setVariable(String v) { variable = v; }

    @TypescriptReference(by = "byObject", relation = "variable")
    @JsonIgnore
    @Override
    public RomBusinessItem getVariableObject() { return variableObject; }
    @TypescriptReference(by = "byObject", relation = "variable")
    @JsonIgnore
    @Override
    public void setVariableObject(RomBusinessItem v) { variableObject = v; }

    /**
     * The int accessors are hidden from Jackson, so only the Integer pair below carries the
     * "lines" property.
     */
    @JsonIgnore
    @Override
    public int getLines() { return lines; }
    @JsonIgnore
    @Override
    public void setLines(int l) {
        lines = l;
    }

    @JsonProperty
    @Override
    public String getPosition() { return position; }
    @JsonProperty
    @Override
    public void setPosition(String p) {
        position = p;
    }

    @JsonProperty
    @Override
    public String getFormat() { return format; }
    @JsonProperty
    @Override
    public void setFormat(String f) {
        format = f;
    }

    @JsonProperty("lines")
    public Integer getLinesForJackson() {
        return lines != 0? lines : null;
    }
    /**
     * A null or missing value leaves lines untouched, so it keeps its prior value, which is 0 on a
     * fresh object.
     */
    @JsonProperty("lines")
    public void setLinesForJackson(Integer i) {
        if (i != null) lines = i;
    }

    @Override
    public void init() {
        super.init();
    }
}
