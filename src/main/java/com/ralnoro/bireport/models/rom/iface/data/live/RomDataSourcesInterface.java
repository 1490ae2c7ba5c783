package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomDataSource;

import java.util.List;

/// RomDataSources is the report object model (ROM) representation of a live list of data sources, comes from the Report/Data/Definition/ DataSources node.
public interface RomDataSourcesInterface {
	/// Contains a list of live data sources.
	public List<RomDataSource> getDataSourceList();
	/**
	 * Data sources keep the order of the DataSources node.
	 */
	public void setDataSourceList(List<RomDataSource> value);
}
