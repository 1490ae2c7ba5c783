/*
 * Argument value that points at another element by name. The "value" string is what goes to JSON,
 * while the resolved target in valueObject is held only in memory. Both sides are tagged as
 * relation "value", one by name and one by object. The two fields are independent: setting one
 * never updates the other, so whoever resolves the name must call setValueObject itself.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomReferenceValueInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomReferenceValue.ElementName)
/**
 * <h2>Browser JSON name: ReferenceValue</h2>
 */
// @formatter:on
public class RomReferenceValue extends RomReportElement implements //
        RomReferenceValueInterface, RomArgumentValueInterface, RomInternallyReferringInterface {
    public static final String ElementName = "ReferenceValue";

    /** Name of the referenced element. */
    @TypescriptReference( by = "byName", accessors = { "name", "ref", "reference" }, relation = "value" )
    @JsonProperty
    private String value;

    /** Resolved referenced element; not serialized. */
    @TypescriptReference( by = "byObject", accessors = { "name", "ref", "reference" }, relation = "value" )
    @JsonIgnore
    private RomReferenceValueContentsInterface valueObject;

    /**
     * Returns only the stored name; a null here says nothing about whether valueObject is set.
     */
    @TypescriptReference( by = "byName", relation = "value" )
    @JsonProperty
    @Override
    public String getValue() {
        return value;
    }
    @TypescriptReference( by = "byName", relation = "value" )
    @JsonProperty
    @Override
    public void setValue( String value ) {
        this.value = value;
    }

    @TypescriptReference( by = "byObject", relation = "value" )
    @JsonIgnore
    @Override
    public RomReferenceValueContentsInterface getValueObject() {
        return valueObject;
    }
    /**
     * Not serialized, so after a JSON round trip this is null until it is set again from the name.
     */
    @TypescriptReference( by = "byObject", relation = "value" )
    @JsonIgnore
    @Override
    public void setValueObject( RomReferenceValueContentsInterface valueObject ) {
        this.valueObject = valueObject;
    }

}
