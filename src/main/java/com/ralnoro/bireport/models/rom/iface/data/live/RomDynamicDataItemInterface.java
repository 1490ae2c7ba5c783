package com.ralnoro.bireport.models.rom.iface.data.live;

/// RomDynamicDataItem is the report object model (ROM) representation of a live dynamic data item, comes from the Report/Data/Definition/Business_Items/DynamicDataItem node.
public interface RomDynamicDataItemInterface extends RomBasicDataItemInterface {
	/// Refer to XML attribute "purpose"
	public String getPurpose();
	/**
	 * Purpose is read from the "purpose" attribute.
	 */
	public void setPurpose(String value);
}
