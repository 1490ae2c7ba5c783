package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/// RomAxis is the report object model (ROM) representation of a live axis, comes from the Report/Data/Definition/Query/AbstractQuery/Axes/Axis node.
/// This interface supports a tree structure through the ROM API.
public interface RomAxisInterface extends RomReportElementInterface {
	/// Refer to XML attribute "type".
	public String getType();
	/**
	 * The type string tells which axis this is.
	 */
	public void setType(String value);
	/// Contains the business item list of the axis, comes as SelectList/FilterItem/FilterItemList../FilterItem nodes.
	public List<RomBusinessItem> getBusinessItemList();
	/**
	 * Business items may come nested through FilterItem nodes, but they are kept here as one flat
	 * list.
	 */
	public void setBusinessItemList(List<RomBusinessItem> value);
}
