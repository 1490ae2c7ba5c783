package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilters;
import com.ralnoro.bireport.models.rom.data.live.RomDetailFilters;
import com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters;

/// RomAppliedFilters is the report object model (ROM) representation of a list of live filters, comes from the Report/Data/AppliedFilters node.
public interface RomAppliedFiltersInterface {
	/// Child node for holding aggregate filters. This ROM object comes from the Report/Data/AppliedFilters/AggregateFilters node.
	public RomAggregateFilters getAggregateFilters();
	/**
	 * Aggregate and detail filters are held in separate child nodes.
	 */
	public void setAggregateFilters(RomAggregateFilters value);
	/// Child node for holding a list of detail filters. This ROM object comes from the Report/Data/AppliedFilters/DetailFilters node.
	public RomDetailFilters getDetailFilters();
	public void setDetailFilters(RomDetailFilters value);
	/// Child node for holding direct subset filters. This ROM object comes from the Report/Data/AppliedFilters/DataSourceSubsetFilters node.
	public RomDataSourceSubsetFilters getDataSourceSubsetFilters();
	/**
	 * Subset filters of the data source come from their own node.
	 */
	public void setDataSourceSubsetFilters(RomDataSourceSubsetFilters value);
	/// Refer to XML attribute "ignoreDataSourceFilters".
	public boolean isIgnoreDataSourceFilters();
	/**
	 * The boxed form can be null when the attribute is absent; the primitive form gives a plain
	 * true or false.
	 */
	public Boolean isIgnoreDataSourceFiltersAsBoolean();
	/**
	 * Takes a Boolean so the attribute can be cleared with null.
	 */
	public void setIgnoreDataSourceFilters(Boolean value);
}
