/*
 * Base class for query data items, holding a name, a label, usage, format and aggregation strings,
 * and a base reference. The base reference is kept both as a name and as a business item object.
 * Jackson deserializes it polymorphically from the "@element" property into one of four concrete
 * subclasses, and writes name, base, label, usage, aggregation and format first, in that order.
 * Setting a non-null name also sets the inherited reference, so the two stay in step.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomQueryDataItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
                      @JsonSubTypes.Type(value = RomRelationalDataItem.class, name = "RelationalDataItem"),
                      @JsonSubTypes.Type(value = RomMultidimensionalDataItem.class, name = "MultidimensionalDataItem"),
                      @JsonSubTypes.Type(value = RomScopedAggregateCalculatedItem.class, name = "ScopedAggregateCalculatedItem"),
                      @JsonSubTypes.Type(value = RomPredefinedDataItem.class, name = RomPredefinedDataItem.ElementName),
})
@JsonPropertyOrder({"name", "base", "label", "usage", "aggregation", "format"})
public abstract class RomQueryDataItem extends RomBusinessItem implements
                                                               RomQueryDataItemInterface,
                                                               RomBusinessItemsContentInterface,
                                                               RomBusinessItemReferentInterface,
                                                               RomInternallyReferringInterface{

    @JsonProperty
    private String name;

    // The base item by name, as stored in JSON. baseObject below holds the matching business item;
    // Jackson ignores it, so it is null after deserialization until setBaseObject is called.
    @TypescriptReference(by = "byName", relation = "base", accessor = "reference", purpose = "Base")
    @JsonProperty
    private String base;
    @TypescriptReference(by = "byObject", relation = "base", accessor = "reference", purpose = "Base")
    @JsonIgnore
    private RomBusinessItem baseObject;

    @JsonProperty
    private String label;

    @JsonProperty
    private String usage;

    @JsonProperty
    private String format;

    @JsonProperty
    private String aggregation;

    @TypescriptReference(by = "byName", relation = "base", accessor = "reference")
    @JsonProperty
    @Override
    public String getBase() {
        return base;
    }

    @TypescriptReference(by = "byName", relation = "base", accessor = "reference")
    @JsonProperty
    @Override
    public void setBase(String base) {
        this.base = base;
    }

    @TypescriptReference(by = "byObject", relation = "base", accessor = "reference")
    @JsonIgnore
    @Override
    public RomBusinessItem getBaseObject() {
        return baseObject;
    }

    @TypescriptReference(by = "byObject", relation = "base", accessor = "reference")
    @JsonIgnore
    @Override
    public void setBaseObject(RomBusinessItem baseObject) {
        this.baseObject = baseObject;
    }

    @JsonProperty
    @Override public String getLabel() {
        return label;
    }

    @JsonProperty
    @Override public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty
    @Override public String getUsage() {
        return usage;
    }

    @JsonProperty
    @Override public void setUsage(String usage) {
        this.usage = usage;
    }

    @JsonProperty
    @Override public String getFormat() {
        return format;
    }

    @JsonProperty
    @Override public void setFormat(String format) {
        this.format = format;
    }

    @JsonProperty
    @Override public String getAggregation() {
        return aggregation;
    }

    @JsonProperty
    @Override public void setAggregation(String aggregation) {
        this.aggregation = aggregation;
    }

    @JsonProperty
    @Override public String getName() {
        return name;
    }

    // A non-null name is copied into the inherited reference before being stored. A null name
    // clears this field but leaves the earlier reference in place: setName("Revenue") followed by
    // setName(null) leaves name null and the reference at "Revenue".
    @JsonProperty
    @Override public void setName(String name) {
        if(name != null) {
            this.setReference(name);
        }
        this.name = name;
    }

    // Adds nothing beyond the inherited initialization.
    @Override
    public void init() {
        super.init();
    }
}
