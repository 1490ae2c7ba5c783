/*
 * Container for a data definition's business items, read and written under the type name
 * "BusinessItems". Its single list holds items of nine registered concrete kinds, and during
 * reading each element's "@element" value picks the class to build. init runs the base init and
 * then replaces a null list with an empty one, so callers can add items directly.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilterItem;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomBusinessItems.ElementName)
@JsonListCollapse
public class RomBusinessItems extends RomReportElement implements RomBusinessItemsInterface {

	public static final String ElementName = "BusinessItems";
	
	@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
	@JsonSubTypes({ 
			// The names are written as literals, not as ElementName constants, so changing one
			// alters which JSON value maps to that class.
			@Type(value = RomRelationalDataItem.class, name = "RelationalDataItem"),
			@Type(value = RomAggregateFilterItem.class, name = "AggregateFilterItem"),
			@Type(value = RomRelationalFilterItem.class, name = "RelationalFilterItem"),
			@Type(value = RomScopedAggregateCalculatedItem.class, name = "ScopedAggregateCalculatedItem"),
			@Type(value = RomPredefinedDataItem.class, name = "PredefinedDataItem"),
			@Type(value = RomMultidimensionalDataItem.class, name = "MultidimensionalDataItem"),
			@Type(value = RomLookupDataItem.class, name = "LookupDataItem"),
			@Type(value = RomSyntheticDataItem.class, name = "SyntheticDataItem"),
			@Type(value = RomSyntheticDataItemSet.class, name = "SyntheticDataItemSet")
	})
	List<RomBusinessItemsContentInterface> businessItemsContentList;

	@Override
	public List<RomBusinessItemsContentInterface> getBusinessItemsContentList() {
		return businessItemsContentList;
	}

	@Override
	public void setBusinessItemsContentList(
			List<RomBusinessItemsContentInterface> businessItemsContentList) {
		this.businessItemsContentList = businessItemsContentList;
	}

	@Override
	public void init() {
		super.init();
		if (this.businessItemsContentList == null)
			businessItemsContentList = new ArrayList<>();
	}
	
	
}
