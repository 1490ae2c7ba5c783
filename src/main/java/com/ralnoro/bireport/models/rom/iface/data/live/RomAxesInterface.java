package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomAxis;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/// RomAxes is the report object model (ROM) representation of a list of live axes, comes from the Report/Data/Definition/Query/AbstractQuery/Axes node.
/// This interface supports a tree structure through the ROM API.
public interface RomAxesInterface extends RomReportElementInterface {
	/// Contains a list of live axes.
	public List<RomAxis> getAxisList();
	/**
	 * Axes keep the order of the Axis nodes.
	 */
	public void setAxisList(List<RomAxis> value);
}
