/*
 * Describes a column that a code block references. It points at a base data item both by name and
 * by object, and carries xref, label, usage and format strings, tagged "@element":
 * "ReferencedColumn". Only the name form of the base goes to and from JSON. The RomDataItem object
 * is JSON-ignored and must be assigned separately, because each setter stores its own field and
 * nothing else.
 */
package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomReferencedColumnInterface;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the ReferencedColumn report
 * element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomReferencedColumn.ElementName)
public class RomReferencedColumn extends RomReportElement implements RomReferencedColumnInterface, RomLabeledElementInterface, RomInternallyReferringInterface {
    /**
     * {@code ReferencedColumn}
     */
    public static final String ElementName = "ReferencedColumn";

    /**
     * Name of the base data item. This is the serialized side of the "base" relation.
     */
    @TypescriptReference(by = "byName", relation = "base")
    @JsonProperty("base")
    private String base;

    /**
     * Typed as RomDataItem, so any subclass of it, RomCodeDataItem among them, can serve as the
     * base. It is null after reading JSON until setBaseObject is called.
     */
    @TypescriptReference(by = "byObject", relation = "base")
    @JsonIgnore
    private RomDataItem baseObject;

    @JsonProperty("xref")
    private String xref;

    @JsonProperty("label")
    private String label;

    @JsonProperty("usage")
    private String usage;

    @JsonProperty("format")
    private String format;

    @TypescriptReference(by = "byName", relation = "base")
    @JsonProperty("base")
    @Override
    public String getBase() {
        return this.base;
    }

    @TypescriptReference(by = "byName", relation = "base")
    @JsonProperty("base")
    @Override
    public void setBase(String base) {
        // Replacing the name neither clears nor updates baseObject; the two may then disagree.
        this.base = base;
    }

    @TypescriptReference(by = "byObject", relation = "base")
    @JsonIgnore
    @Override
    public RomDataItem getBaseObject() {
        return this.baseObject;
    }

    @TypescriptReference(by = "byObject", relation = "base")
    @JsonIgnore
    @Override
    public void setBaseObject(RomDataItem baseObject) {
        // Does not change the base name, so output still carries whatever name was set before.
        this.baseObject = baseObject;
    }

    @JsonProperty("xref")
    @Override
    public String getXref() {
        return this.xref;
    }

    @JsonProperty("xref")
    @Override
    public void setXref(String xref) {
        this.xref = xref;
    }

    @JsonProperty("label")
    @Override
    public String getLabel() {
        return this.label;
    }

    @JsonProperty("label")
    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("usage")
    @Override
    public String getUsage() {
        return this.usage;
    }

    @JsonProperty("usage")
    @Override
    public void setUsage(String usage) {
        this.usage = usage;
    }

    @JsonProperty("format")
    @Override
    public String getFormat() {
        return this.format;
    }

    @JsonProperty("format")
    @Override
    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public void init() {
        // Adds nothing beyond the superclass's initialization; the base reference is not resolved
        // here.
        super.init();
    }
}
