package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

import java.util.List;

/// RomDetailFilters is the report object model (ROM) representation of a list of live filters, comes from the Report/Data/AppliedFilters/DetailFilters node.
public interface RomDetailFiltersInterface {
	/// Contains a list of detail filter item.
	public List<RomBusinessItem> getBusinessItemList();
	/**
	 * Detail filter items are stored in their general business item form.
	 */
	public void setBusinessItemList(List<RomBusinessItem> value);
}
