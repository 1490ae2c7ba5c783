package com.ralnoro.bireport.models.rom.iface.data.grouping;

/// RomGroupingVariable is the report object model (ROM) representation of a live grouping variable, comes from the Report/Data/Definition/Grouping/GroupingVariables/GroupingVariable node.
public interface RomGroupingVariableInterface {
	/// Refer to XML attribute "variable".
	public String getVariable();
	/**
	 * Names the variable by reference as a string, not as an embedded object.
	 */
	public void setVariable(String value);
	/// Refer to XML attribute "type".
	public String getType();
	/**
	 * Type and bin unit are kept as plain strings from the XML attributes.
	 */
	public void setType(String value);
	/// Refer to XML attribute "binUnit".
	public String getBinUnit();
	public void setBinUnit(String value);
}
