package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

import java.util.List;

/// RomAggregateFilters is the report object model (ROM) representation of a live list of aggregate filters, comes from the Report/Data/AppliedFilters/AggregateFilters node.
public interface RomAggregateFiltersInterface {
	/// Contains a list of aggregate filter items.
	public List<RomBusinessItem> getBusinessItemList();
	/**
	 * Entries are typed as business items, so aggregate filter items are stored in their general
	 * form.
	 */
	public void setBusinessItemList(List<RomBusinessItem> value);
}
