package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/// RomBusinessItem is the report object model (ROM) representation of a live business item, comes from the Report/Data/Definition/Business_Items/BusinessItem node.
/// This interface supports a tree structure through the ROM API.
public interface RomBusinessItemInterface extends RomReportElementInterface {
	/// Refer to XML attribute "name"
	public String getReference();
	/**
	 * The reference is read from the XML "name" attribute.
	 */
	public void setReference(String value);
}
