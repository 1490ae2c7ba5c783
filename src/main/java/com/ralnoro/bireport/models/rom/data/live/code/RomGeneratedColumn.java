/*
 * Describes one generated column: name, label, xref, usage, format, data type and an optional
 * string length. Each is read and written under its own JSON key alongside "@element":
 * "GeneratedColumn". The length is held as a nullable Integer so that an unset length can be told
 * apart from a set one. An int getter converts it through coerce, and two setStringLength
 * overloads accept either form, only the Integer one being bound to JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomGeneratedColumnInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the GeneratedColumn report
 * element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomGeneratedColumn.ElementName)
public class RomGeneratedColumn extends RomReportElement implements RomGeneratedColumnInterface, RomUniquelyNamedElementInterface, RomLabeledElementInterface {
    /**
     * {@code GeneratedColumn}
     */
    public static final String ElementName = "GeneratedColumn";

    @JsonProperty("name")
    private String name;

    @JsonProperty("label")
    private String label;

    @JsonProperty("xref")
    private String xref;

    @JsonProperty("usage")
    private String usage;

    @JsonProperty("format")
    private String format;

    @JsonProperty("dataType")
    private String dataType;

    /**
     * Null means no length has been set. JSON reads and writes this boxed value through
     * getStringLengthAsInteger and setStringLength(Integer).
     */
    @JsonProperty("stringLength")
    private Integer stringLength;

    @Override
    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @Override
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @Override
    @JsonProperty("label")
    public String getLabel() {
        return this.label;
    }

    @Override
    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    @JsonProperty("xref")
    public String getXref() {
        return this.xref;
    }

    @Override
    @JsonProperty("xref")
    public void setXref(String xref) {
        this.xref = xref;
    }

    @Override
    @JsonProperty("usage")
    public String getUsage() {
        return this.usage;
    }

    @Override
    @JsonProperty("usage")
    public void setUsage(String usage) {
        this.usage = usage;
    }

    @Override
    @JsonProperty("format")
    public String getFormat() {
        return this.format;
    }

    @Override
    @JsonProperty("format")
    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    @JsonProperty("dataType")
    public String getDataType() {
        return this.dataType;
    }

    @Override
    @JsonProperty("dataType")
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns a primitive, so a null length has to be mapped to some int by coerce. Callers that
     * need to know whether a length exists should use getStringLengthAsInteger. This getter is
     * JSON-ignored so it does not compete for the "stringLength" key.
     */
    @Override
    @JsonIgnore
    public int getStringLength() {
        return coerce(this.stringLength);
    }

    /**
     * Exposes the raw field, including null, and is the getter JSON uses for "stringLength".
     */
    @Override
    @JsonProperty("stringLength")
    public Integer getStringLengthAsInteger() {
        return this.stringLength;
    }

    /**
     * Accepts null, which clears the length.
     */
    @Override
    @JsonProperty("stringLength")
    public void setStringLength(Integer stringLength) {
        this.stringLength = stringLength;
    }

    /**
     * Autoboxes the int into the field. It is JSON-ignored so that Jackson sees a single setter
     * for "stringLength" rather than two overloads.
     */
    @Override
    @JsonIgnore
    public void setStringLength(int stringLength) {
        this.stringLength = stringLength;
    }

    @Override
    public void init() {
        super.init();
    }
}
