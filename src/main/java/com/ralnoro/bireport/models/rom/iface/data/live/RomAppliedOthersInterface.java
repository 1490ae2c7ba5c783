package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomAllOther;

/// RomAppliedOthers is the report object model (ROM) representation of a list of properties for top N or bottom N (others) results, comes from the AppliedOthers node.
public interface RomAppliedOthersInterface {
	public RomAllOther getAllOther();
	/**
	 * Holds the settings for the grouped "others" part of top N or bottom N results.
	 */
	public void setAllOther(RomAllOther value);
}
