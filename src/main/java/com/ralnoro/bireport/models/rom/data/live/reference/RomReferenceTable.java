/*
 * Reference entry that ties a named generated table to the data definition that generates it, with
 * a lifetime and a purpose as plain strings. As in the reference data entry, each link keeps a
 * serialized name and an unserialized resolved object. Here these are a RomGeneratedTable under
 * relation "resource" and a RomDataDefinition under relation "generator". The two halves of a link
 * are set independently and init fills in neither, so after reading JSON both objects are null
 * until resolved. Entries sit in the "referenceTable" list of RomReferenceResources.
 */
package com.ralnoro.bireport.models.rom.data.live.reference;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.iface.data.live.reference.RomReferenceTableInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomReferenceTable.ElementName)
/**
 * <h2>Browser JSON name: ReferenceTable</h2>
 */
//@formatter:on
public class RomReferenceTable extends RomReportElement implements //
        RomReferenceTableInterface, RomInternallyReferringInterface {
    public static final String ElementName = "ReferenceTable";

    /** Name of the referenced generated table. */
    @JsonProperty( "resource" )
    @TypescriptReference( by = "byName", relation = "resource" )
    private String resource;
    /** Resolved generated table; not serialized. */
    @JsonIgnore
    @TypescriptReference( by = "byObject", relation = "resource" )
    private RomGeneratedTable resourceObject;

    /**
     * Held and serialized as a free string; no value set is checked or interpreted here.
     */
    @JsonProperty( "lifetime" )
    private String lifetime;

    /** Name of the generating data definition. */
    @JsonProperty( "generator" )
    @TypescriptReference( by = "byName", relation = "generator" )
    private String generator;
    /** Resolved generating data definition; not serialized. */
    @JsonIgnore
    @TypescriptReference( by = "byObject", relation = "generator" )
    private RomDataDefinition generatorObject;

    @JsonProperty( "purpose" )
    private String purpose;

    /**
     * Gives the stored name only; a matching resourceObject is not guaranteed.
     */
    @TypescriptReference( by = "byName", relation = "resource" )
    @JsonProperty( "resource" )
    @Override
    public String getResource() {
        return resource;
    }
    @TypescriptReference( by = "byName", relation = "resource" )
    @JsonProperty( "resource" )
    @Override
    public void setResource( String resource ) {
        this.resource = resource;
    }
    @TypescriptReference( by = "byObject", relation = "resource" )
    @JsonIgnore
    @Override
    public RomGeneratedTable getResourceObject() {
        return resourceObject;
    }
    /**
     * Ignored by Jackson, so the table object must be set again after every deserialization.
     */
    @TypescriptReference( by = "byObject", relation = "resource" )
    @JsonIgnore
    @Override
    public void setResourceObject( RomGeneratedTable resourceObject ) {
        this.resourceObject = resourceObject;
    }

    @JsonProperty( "lifetime" )
    @Override
    public String getLifetime() {
        return lifetime;
    }
    /**
     * Any string, including null, is stored as given.
     */
    @JsonProperty( "lifetime" )
    @Override
    public void setLifetime( String lifetime ) {
        this.lifetime = lifetime;
    }

    @TypescriptReference( by = "byName", relation = "generator" )
    @JsonProperty( "generator" )
    @Override
    public String getGenerator() {
        return generator;
    }
    @TypescriptReference( by = "byName", relation = "generator" )
    @JsonProperty( "generator" )
    @Override
    public void setGenerator( String generator ) {
        this.generator = generator;
    }
    /**
     * Null until resolved from the generator name; nothing here performs that lookup.
     */
    @TypescriptReference( by = "byObject", relation = "generator" )
    @JsonIgnore
    @Override
    public RomDataDefinition getGeneratorObject() {
        return generatorObject;
    }
    @TypescriptReference( by = "byObject", relation = "generator" )
    @JsonIgnore
    @Override
    public void setGeneratorObject( RomDataDefinition generatorObject ) {
        this.generatorObject = generatorObject;
    }

    @JsonProperty( "purpose" )
    @Override
    public String getPurpose() {
        return purpose;
    }
    /**
     * Stored as given; nothing here reads it.
     */
    @JsonProperty( "purpose" )
    @Override
    public void setPurpose( String purpose ) {
        this.purpose = purpose;
    }

    @Override
    public void init() {
        // Only delegates; missing strings stay null.
        super.init();
    }

}
