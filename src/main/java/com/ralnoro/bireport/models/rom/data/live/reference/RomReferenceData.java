/*
 * Reference entry that ties a named piece of generated data to the data definition that generates
 * it, plus a free-text purpose. Each link is a pair: a name that Jackson reads and writes, and a
 * resolved object that Jackson ignores and that is only tagged by relation "resource" or
 * "generator". After deserialization both objects are null until some resolver calls the object
 * setters, and no setter here updates its partner field. RomReferenceResources holds lists of
 * these entries.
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
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;
import com.ralnoro.bireport.models.rom.iface.data.live.reference.RomReferenceDataInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomReferenceData.ElementName)
/**
 * <h2>Browser JSON name: ReferenceData</h2>
 */
// @formatter:on
public class RomReferenceData extends RomReportElement implements //
        RomReferenceDataInterface, RomInternallyReferringInterface {
    public static final String ElementName = "ReferenceData";

    /** Name of the referenced generated data. */
    @JsonProperty( "resource" )
    @TypescriptReference( by = "byName", relation = "resource" )
    private String resource;
    /** Resolved generated data; not serialized. */
    @JsonIgnore
    @TypescriptReference( by = "byObject", relation = "resource" )
    private RomGeneratedData resourceObject;

    /** Name of the generating data definition. */
    @JsonProperty( "generator" )
    @TypescriptReference( by = "byName", relation = "generator" )
    private String generator;
    /** Resolved generating data definition; not serialized. */
    @JsonIgnore
    @TypescriptReference( by = "byObject", relation = "generator" )
    private RomDataDefinition generatorObject;

    /**
     * Stored and serialized as given; nothing here reads or validates it.
     */
    @JsonProperty( "purpose" )
    private String purpose;

    /**
     * Returns the name even when resourceObject has not been resolved or points elsewhere.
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
    public RomGeneratedData getResourceObject() {
        return resourceObject;
    }
    /**
     * Not written to JSON, so anything set here is lost on a round trip unless it can be rebuilt
     * from the resource name.
     */
    @TypescriptReference( by = "byObject", relation = "resource" )
    @JsonIgnore
    @Override
    public void setResourceObject( RomGeneratedData resourceObject ) {
        this.resourceObject = resourceObject;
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
     * Null until resolved; callers needing the definition should check for that rather than assume
     * the generator name has been looked up.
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
    @JsonProperty( "purpose" )
    @Override
    public void setPurpose( String purpose ) {
        this.purpose = purpose;
    }

    @Override
    public void init() {
        // Only delegates, so missing names or purpose stay null after init.
        super.init();
    }

}
