/*
 * Defines the element types that may appear as business items content and tells Jackson how to
 * tell them apart. It adds no methods beyond RomReportElementInterface. Its role is the
 * polymorphic type mapping, so a list typed with this interface can be written to JSON and read
 * back with each entry's concrete class restored.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilterItem;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/**
 * Business items.
 *
 *
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@element"
)
@JsonSubTypes({
        // On write, Jackson adds an "@element" property holding the name listed here, and on read
        // that name selects the class to build. For example, {"@element":"LookupDataItem", ...}
        // yields a RomLookupDataItem. By Jackson's default, a name missing from this list fails
        // deserialization, so each new content class needs its own line here with a name not
        // already used.
        @JsonSubTypes.Type(value = RomRelationalDataItem.class, name = "RelationalDataItem"),
        @JsonSubTypes.Type(value = RomAggregateFilterItem.class, name = "AggregateFilterItem"),
        @JsonSubTypes.Type(value = RomRelationalFilterItem.class, name = "RelationalFilterItem"),
        @JsonSubTypes.Type(value = RomScopedAggregateCalculatedItem.class, name = "ScopedAggregateCalculatedItem"),
        @JsonSubTypes.Type(value = RomPredefinedDataItem.class, name = "PredefinedDataItem"),
        @JsonSubTypes.Type(value = RomMultidimensionalDataItem.class, name = "MultidimensionalDataItem"),
        @JsonSubTypes.Type(value = RomLookupDataItem.class, name = "LookupDataItem"),
        @JsonSubTypes.Type(value = RomSyntheticDataItem.class, name = "SyntheticDataItem"),
        @JsonSubTypes.Type(value = RomSyntheticDataItemSet.class, name = "SyntheticDataItemSet"),
        @JsonSubTypes.Type(value = RomSyntheticItems.class, name = "SyntheticItems")
})

public interface RomBusinessItemsContentInterface extends RomReportElementInterface {
}
