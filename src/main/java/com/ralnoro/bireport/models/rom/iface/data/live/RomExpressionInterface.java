package com.ralnoro.bireport.models.rom.iface.data.live;

/// RomExpression is the report object model (ROM) representation of a live expression, comes from the Report/Data/Definition/Business_ Items/ItemDefinition/Expression node.
public interface RomExpressionInterface {
	/// Refer to XML attribute "value".
	public String getValue();
	/**
	 * The expression is held as a single string value.
	 */
	public void setValue(String value);
}
