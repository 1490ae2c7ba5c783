package com.ralnoro.bireport.models.rom.iface.data.grouping;

import com.ralnoro.bireport.models.rom.data.grouping.RomGroup;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariables;
import com.ralnoro.bireport.models.rom.data.grouping.RomOtherGroup;

import java.util.List;

/// RomGrouping is the report object model (ROM) representation of a live grouping, comes from the Report/Data/Definition/Grouping node.
public interface RomGroupingInterface {
	/// Contains the string which identifies this ROM grouping in the tree of ROM grouping objects.
	public String getName();
	/**
	 * The name is how this grouping is found in the tree of groupings, so it should stay unique
	 * among its siblings.
	 */
	public void setName(String value);
	/// Refer to XML attribute "outputType". Defines priority for grouping behavior.
	public String getOutputType();
	/**
	 * Held as a plain string, so any value is kept as given and nothing here checks it.
	 */
	public void setOutputType(String value);
	/// Refer to XML attribute "outputBinUnit".
	public String getOutputBinUnit();
	public void setOutputBinUnit(String value);
	/// Child nodes for defining grouping variables. This ROM object comes from the Report/Data/Definition/Grouping/GroupingVariables node.
	public RomGroupingVariables getGroupingVariables();
	/**
	 * Holds the GroupingVariables child node, which lists the variables this grouping works on.
	 */
	public void setGroupingVariables(RomGroupingVariables value);
	/// Child node for defining a list of group objects. This ROM object represents Report/Data/Definition/Grouping/Group_List node.
	public List<RomGroup> getGroupList();
	/**
	 * Groups are listed in the order of the Group_List node, since that order can decide which
	 * group a value matches first.
	 */
	public void setGroupList(List<RomGroup> value);
	/// Child node for defining a group object. This ROM object represents Report/Data/Definition/Grouping/OtherGroup node.
	public RomOtherGroup getOtherGroup();
	/**
	 * The other group is a separate single node, kept apart from the group list.
	 */
	public void setOtherGroup(RomOtherGroup value);
}
