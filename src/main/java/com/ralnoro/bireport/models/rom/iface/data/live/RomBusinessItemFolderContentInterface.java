package com.ralnoro.bireport.models.rom.iface.data.live;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.RomCrossEffectInteraction;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomDynamicDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem;
import com.ralnoro.bireport.models.rom.data.live.RomSplineEffect;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/// RomBusinessItemFolderContent is the report object model (ROM) representation of a live business item fo folder content, comes from the live business item folder container node.
/// This interface supports a tree structure through the ROM API.
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({ @JsonSubTypes.Type(value = RomAggregateCalculatedItem.class, name = "AggregateCalculatedItem"),
		@JsonSubTypes.Type(value = RomBusinessItemFolder.class, name = "BusinessItemFolder"),
		@JsonSubTypes.Type(value = RomCalculatedItem.class, name = "CalculatedItem"),
		@JsonSubTypes.Type(value = RomCodeDataItem.class, name = "CodeDataItem"),
		@JsonSubTypes.Type(value = RomCrossEffectInteraction.class, name = "CrossEffectInteraction"),
		@JsonSubTypes.Type(value = RomSplineEffect.class, name = "SplineEffect"),
		@JsonSubTypes.Type(value = RomDataItem.class, name = "DataItem"),
		@JsonSubTypes.Type(value = RomDynamicDataItem.class, name = "DynamicDataItem"),
		@JsonSubTypes.Type(value = RomGeneratedDataItem.class, name = "GeneratedDataItem"),
		@JsonSubTypes.Type(value = RomGeoDataItem.class, name = "GeoDataItem"),
		@JsonSubTypes.Type(value = RomGroupedItem.class, name = "GroupedItem"),
		@JsonSubTypes.Type(value = RomHierarchy.class, name = "DataSource_Hierarchy"),
		@JsonSubTypes.Type(value = RomRelationalFilterItem.class, name = "RelationalFilterItem"),
		@JsonSubTypes.Type(value = RomScopedAggregateCalculatedItem.class, name = "ScopedAggregateCalculatedItem"),
		@JsonSubTypes.Type(value = RomSourcePredefinedDataItem.class, name = "DataSource_PredefinedDataItem") })
public interface RomBusinessItemFolderContentInterface extends RomReportElementInterface {
}
