package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/// RomDataDefinitions is the report object model (ROM) representation of a live list of data definitions, comes from the Report/Data/Definition_List node.
/// This interface supports a tree structure through the ROM API.
public interface RomDataDefinitionsInterface extends RomReportElementInterface {
	/// Contains a list of live data definitions.
	public List<RomDataDefinition> getDataDefinitionList();
	/**
	 * Data definitions keep the order of the Definition_List node.
	 */
	public void setDataDefinitionList(List<RomDataDefinition> value);
}
