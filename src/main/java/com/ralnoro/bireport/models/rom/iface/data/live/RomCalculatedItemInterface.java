package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomExpression;

/// RomCalculatedItem is the report object model (ROM) representation of a live calculated item, comes from the Report/Data/Definition/Business_Items/CalculatedItem node.
public interface RomCalculatedItemInterface extends RomDataItemInterface {
	/// Child ROM object for holding the live expression. This ROM object comes from Report/Data/Definition/Business_ Items/ItemDefinition/Expression node.
	public RomExpression getExpression();
	/**
	 * The expression holds the calculation as a string value.
	 */
	public void setExpression(RomExpression value);
	/// Refer to XML attribute "dataType".
	public String getDataType();
	/**
	 * The data type is a plain string, and nothing here checks it against the expression.
	 */
	public void setDataType(String value);
}
