/*
 * Defines the common type for items a business item reference can resolve to, and tells Jackson
 * how to choose the concrete class when reading a value of this type. Each implementation is at
 * once a report element, a business or result item and a uniquely named element, and adds its own
 * reference string. The subtype list below is the only mapping from a type name to a class at this
 * level.
 */
package com.ralnoro.bireport.models.rom.iface.data;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilterItem;
import com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomDynamicDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
    // A subtype left out of this list has no name Jackson can map back to it; the DataSource_
    // prefix on Hierarchy keeps the source-side RomHierarchy apart from the crosstab RomHierarchy
    // registered as Crosstab_Hierarchy.
    @JsonSubTypes.Type(value = RomRelationalFilterItem.class, name = "RelationalFilterItem"),
    @JsonSubTypes.Type(value = RomAggregateFilterItem .class, name = "AggregateFilterItem"),
    @JsonSubTypes.Type(value = RomScopedAggregateCalculatedItem.class, name = "ScopedAggregateCalculatedItem"),
    @JsonSubTypes.Type(value = RomPredefinedDataItem.class, name = "PredefinedDataItem"),
    @JsonSubTypes.Type(value = RomRelationalDataItem .class, name = "RelationalDataItem"),
    @JsonSubTypes.Type(value = RomMultidimensionalDataItem.class, name = "MultidimensionalDataItem"),
    @JsonSubTypes.Type(value = RomLookupDataItem.class, name = "LookupDataItem"),
    @JsonSubTypes.Type(value = RomGroupedItem.class, name = "GroupedItem"),
    @JsonSubTypes.Type(value = RomHierarchy.class, name = "DataSource_Hierarchy"),
    @JsonSubTypes.Type(value = RomDataItem.class, name = "DataItem"),
    @JsonSubTypes.Type(value = RomCalculatedItem.class, name = "CalculatedItem"),
    @JsonSubTypes.Type(value = RomAggregateCalculatedItem.class, name = "AggregateCalculatedItem"),
    @JsonSubTypes.Type(value = RomSourcePredefinedDataItem.class, name = "DataSource_PredefinedDataItem"),
    @JsonSubTypes.Type(value = RomGeoDataItem.class, name = "GeoDataItem"),
    @JsonSubTypes.Type(value = RomSyntheticDataItem.class, name = "SyntheticDataItem"),
    @JsonSubTypes.Type(value = RomSyntheticDataItemSet.class, name = "SyntheticDataItemSet"),
    @JsonSubTypes.Type(value = RomDynamicDataItem.class, name = "DynamicDataItem")
    })
@TypescriptReference(by="byName", relation="SELF", accessors={"name", "reference", "ref"}) 
public interface RomBusinessItemReferentInterface extends RomReportElementInterface, RomBusinessItemOrResultItemInterface, RomUniquelyNamedElementInterface
{
    // The reference string read and written here is the one the reference accessor above points
    // to.
    public String getReference();

    public void setReference(String reference);
}
