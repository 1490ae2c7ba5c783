/*
 * Models one procedural query element for Jackson, tagged in JSON as "@element":
 * "ProceduralQuery". It carries a type string, reference and generated resource containers,
 * arguments, rank items and a score code number. Arguments and rank items live in wrapper objects
 * that Jackson never sees. The list accessors unwrap them on write and build the wrapper on first
 * read, so the JSON holds plain arrays. The score code is stored boxed so an absent value stays
 * null, while int-typed callers use a separate accessor.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.data.live.RomBaseAbstractQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedResources;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceResources;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomProceduralQueryInterface;

import java.util.List;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomProceduralQuery.ElementName)
/**
 * <h2>Browser JSON name: ProceduralQuery</h2>
 */
// @formatter:on
public class RomProceduralQuery extends RomBaseAbstractQuery implements RomProceduralQueryInterface {
    public static final String ElementName = "ProceduralQuery";

    @JsonProperty
    private String type;

    @JsonProperty( "referenceResources" )
    private RomReferenceResources referenceResources;
    @JsonProperty( "generatedResources" )
    private RomGeneratedResources generatedResources;

    /**
     * Serialized as a plain list through {@link #getArgumentList()} / {@link #setArgumentList(List)}.
     */
    @JsonIgnore
    private RomArguments arguments;

    /**
     * Serialized as a plain list through {@link #getRankItemList()} / {@link #setRankItemList(List)}.
     */
    @JsonIgnore
    private RomRankItems rankItems;
    @JsonProperty( "scoreCodeNumber" )
    private Integer scoreCodeNumber;

    @JsonProperty
    @Override
    public String getType() {
        return type;
    }
    @JsonProperty
    @Override
    public void setType( String type ) {
        this.type = type;
    }

    @JsonProperty( "referenceResources" )
    @Override
    public RomReferenceResources getReferenceResources() {
        return referenceResources;
    }
    @JsonProperty( "referenceResources" )
    @Override
    public void setReferenceResources( RomReferenceResources referenceResources ) {
        this.referenceResources = referenceResources;
    }
    @JsonProperty( "generatedResources" )
    @Override
    public RomGeneratedResources getGeneratedResources() {
        return generatedResources;
    }
    @JsonProperty( "generatedResources" )
    @Override
    public void setGeneratedResources( RomGeneratedResources generatedResources ) {
        this.generatedResources = generatedResources;
    }

    @JsonIgnore
    @Override
    public RomArguments getArguments() {
        return arguments;
    }
    @JsonIgnore
    @Override
    public void setArguments( RomArguments arguments ) {
        this.arguments = arguments;
    }

    @JsonProperty( "arguments" )
    public List<RomArgumentsChildInterface> getArgumentList() {
        // With no wrapper the property value is null rather than an empty list.
        if (arguments != null) {
            return arguments.getArgInterfaceList();
        }
        else {
            return null;
        }
    }
    /** Creates the arguments wrapper on demand. */
    @JsonProperty( "arguments" )
    public void setArgumentList( List<RomArgumentsChildInterface> argInterfaces ) {
        // Deserialization reaches the wrapper only through here, so the wrapper must be created
        // first. Even a null list creates a wrapper, after which getArguments() no longer returns
        // null.
        if (null == arguments) {
            arguments = new RomArguments();
        }
        arguments.setArgInterfaceList( argInterfaces );
    }

    @JsonIgnore
    @Override
    public RomRankItems getRankItems() {
        return rankItems;
    }
    @JsonIgnore
    @Override
    public void setRankItems( RomRankItems rankItems ) {
        this.rankItems = rankItems;
    }

    @JsonProperty( "rankItems" )
    public List<RomRankItemsChildInterface> getRankItemList() {
        if (rankItems != null) {
            return rankItems.getRankItemList();
        }
        else {
            return null;
        }
    }
    /** Creates the rank items wrapper on demand. */
    @JsonProperty( "rankItems" )
    public void setRankItemList( List<RomRankItemsChildInterface> rankItemList ) {
        // Same lazy creation as setArgumentList: a null list still leaves a non-null wrapper
        // behind.
        if (null == rankItems) {
            rankItems = new RomRankItems();
        }
        rankItems.setRankItemList( rankItemList );
    }

    @JsonIgnore
    @Override
    public int getScoreCodeNumber() {
        // Ignored by Jackson so only the boxed value below forms the "scoreCodeNumber" property;
        // the int comes from the inherited coerce applied to the possibly null field.
        return coerce( scoreCodeNumber );
    }
    @JsonProperty( "scoreCodeNumber" )
    @Override
    public Integer getScoreCodeNumberAsInteger() {
        return scoreCodeNumber;
    }

    @JsonProperty( "scoreCodeNumber" )
    @Override
    public void setScoreCodeNumber( Integer scoreCodeNumber ) {
        this.scoreCodeNumber = scoreCodeNumber;
    }
    /**
     * Hidden from Jackson so the Integer overload is the only setter bound to "scoreCodeNumber".
     * The int is boxed on store, so this path can never clear the value back to null.
     */
    @JsonIgnore
    @Override
    public void setScoreCodeNumber( int scoreCodeNumber ) {
        this.scoreCodeNumber = scoreCodeNumber;
    }

    @Override
    public void init() {
        // Adds nothing beyond the base, so fields absent from the JSON stay null here.
        super.init();
    }

}
