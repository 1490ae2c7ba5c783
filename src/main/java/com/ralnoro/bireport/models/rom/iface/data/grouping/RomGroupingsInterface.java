package com.ralnoro.bireport.models.rom.iface.data.grouping;

import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;

import java.util.List;

/// RomGroupings is the report object model (ROM) representation of a list of live groupings, comes from the Report/Data/Definition/Grouping_List node.
public interface RomGroupingsInterface {
	/// Contains a list of groupings.
	public List<RomGrouping> getGroupingList();
	/**
	 * Each entry maps to one Grouping node under Grouping_List.
	 */
	public void setGroupingList(List<RomGrouping> value);
}
