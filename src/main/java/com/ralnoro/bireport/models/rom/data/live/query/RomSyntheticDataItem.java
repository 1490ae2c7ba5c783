/*
 * Query data item that adds a named root business item to what it inherits. The "root" name is
 * serialized, and the resolved RomBusinessItem is kept only in memory under the same "root"
 * relation. The name and the object are set separately, so nothing here keeps them in step. The
 * custom TypeScript annotation lists aggregation, base and usage for its noop override.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomQueryDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomSyntheticDataItemInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element" )
// @formatter:off
@JsonTypeName(RomSyntheticDataItem.ElementName)
/**
 * <h2>Browser JSON name: SyntheticDataItem</h2>
 */
// @formatter:on
@TypescriptCustom( overrideNoop = { "aggregation", "base", "usage" } )
public class RomSyntheticDataItem extends RomQueryDataItem implements RomSyntheticDataItemInterface {
    // Used as the "@element" tag value for this class.
    public static final String ElementName = "SyntheticDataItem";

    /** Name of the root business item. */
    @JsonProperty( "root" )
    @TypescriptReference( by = "byName", relation = "root" )
    private String root;
    /** Resolved root business item; not serialized. */
    @JsonIgnore
    @TypescriptReference( by = "byObject", relation = "root" )
    private RomBusinessItem rootObject;

    @TypescriptReference( by = "byName", relation = "root" )
    @JsonProperty( "root" )
    @Override
    public String getRoot() {
        return root;
    }
    @TypescriptReference( by = "byName", relation = "root" )
    @JsonProperty( "root" )
    @Override
    public void setRoot( String root ) {
        this.root = root;
    }
    @TypescriptReference( by = "byObject", relation = "root" )
    @JsonIgnore
    @Override
    public RomBusinessItem getRootObject() {
        // Null after deserialization until something resolves the root name and calls
        // setRootObject.
        return rootObject;
    }
    @TypescriptReference( by = "byObject", relation = "root" )
    @JsonIgnore
    @Override
    public void setRootObject( RomBusinessItem rootObject ) {
        this.rootObject = rootObject;
    }

    @Override
    public void init() {
        // Only delegates; no default is supplied for a missing root.
        super.init();
    }

}
