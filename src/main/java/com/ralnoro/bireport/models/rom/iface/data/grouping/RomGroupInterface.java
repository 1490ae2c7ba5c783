package com.ralnoro.bireport.models.rom.iface.data.grouping;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;

/// RomGroup is the report object model (ROM) representation of a live group, comes from the Report/Data/Definition/Grouping/Group_List/Group node.
public interface RomGroupInterface {
	/// Contains an expression which represents the test condition.
	public RomExpression getTestExpression();
	/**
	 * The test expression is the condition a row must meet to fall into this group, and the value
	 * expression is what the group yields.
	 */
	public void setTestExpression(RomExpression value);
	/// Contains an expression which represents the value of the group.
	public RomExpression getValueExpression();
	public void setValueExpression(RomExpression value);
}
