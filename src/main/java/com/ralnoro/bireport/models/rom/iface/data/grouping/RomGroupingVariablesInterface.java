package com.ralnoro.bireport.models.rom.iface.data.grouping;

import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariable;

import java.util.List;

/// RomGroupingVariables is the report object model (ROM) representation of a live list of grouping variables, comes from the Report/Data/Definition/Grouping/GroupingVariables node.
public interface RomGroupingVariablesInterface {
	/// Contains a list of grouping variables.
	public List<RomGroupingVariable> getGroupingVariableList();
	/**
	 * The list follows the order of the GroupingVariable nodes.
	 */
	public void setGroupingVariableList(List<RomGroupingVariable> value);
}
