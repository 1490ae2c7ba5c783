package com.ralnoro.bireport.models.rom.iface.data.live;

/// RomAggregateFilterItem is the report object model (ROM) representation of a live aggregate filter item, comes from the AggrFilterItem node.
/// ROM objects of this type refer to a business item by references or hold business item as embedded object and provide additional filter logic.
/// The property type holds the key for the filter logic of the children, comes from the AggrFilterItem/@Type node.
/// This interface supports a tree structure through the ROM API.
public interface RomAggregateFilterItemInterface extends RomFilterItemInterface {
	/// Refer to XML attribute "Type".
	public String getType();
	/**
	 * The type string is the key that picks the filter logic applied to the children.
	 */
	public void setType(String value);
}
