package com.ralnoro.bireport.models.rom.iface.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedOthers;
import com.ralnoro.bireport.models.rom.data.live.RomSortItems;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/// RomBaseAbstractQuery is the report object model (ROM) representation of a live base abstract query, comes from the Report/Data/Definition/Query/BaseAbstractQuery node.
public interface RomBaseAbstractQueryInterface extends RomReportElementInterface {
	/// Child ROM object for buffering applied filters. Node is Report/Data/Definition/Query/BaseAbstractQuery/AppliedFilters.
	@TypescriptReference(by = "byObject", relation = "appliedFilters")
	public RomAppliedFilters getAppliedFilters();
	/**
	 * In the TypeScript model this is written as a by-object reference named "appliedFilters".
	 */
	public void setAppliedFilters(RomAppliedFilters value);
	/// Child ROM object for buffering navigation steps. Node is Report/Data/Definition/Query/BaseAbstractQuery/NavigationSteps.
	@JsonIgnore
	public RomNavigationSteps getNavigationSteps();
	/**
	 * Left out of JSON by JsonIgnore, so navigation steps do not survive a JSON round trip.
	 */
	public void setNavigationSteps(RomNavigationSteps value);
	/// Child ROM object for buffering sort items. Node is Report/Data/Definition/Query/AbstractQuery/SortItems.
	public RomSortItems getSortItems();
	/**
	 * Sort items come from the AbstractQuery node even though this is the base query.
	 */
	public void setSortItems(RomSortItems value);
	/// Child ROM object for buffering applied others. Node is Report/Data/Definition/Query/AbstractQuery/AppliedOthers.
	@TypescriptReference(by = "byObject", relation = "appliedOthers")
	public RomAppliedOthers getAppliedOthers();
	/**
	 * In the TypeScript model this is written as a by-object reference named "appliedOthers".
	 */
	public void setAppliedOthers(RomAppliedOthers value);
}
