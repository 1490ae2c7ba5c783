package com.ralnoro.bireport.models.rom.iface.data.grouping;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;

/// RomOtherGroup is the report object model (ROM) representation of a live "other" group, comes from the Report/Data/Definition/Grouping/OtherGroup node.
public interface RomOtherGroupInterface {
	/// Contains an expression which represents the value of the group.
	public RomExpression getValueExpression();
	/**
	 * Unlike a regular group it has only a value expression and no test expression.
	 */
	public void setValueExpression(RomExpression value);
}
