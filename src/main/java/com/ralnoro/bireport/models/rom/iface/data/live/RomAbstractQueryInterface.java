package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomAxes;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/// RomAbstractQuery is the report object model (ROM) representation of a live abstract query, comes from the Report/Data/Definition/Query/AbstractQuery node.
public interface RomAbstractQueryInterface extends RomReportElementInterface {
	/// Child node for holding axes. This ROM object comes from the Report/Data/Definition/Query/AbstractQuery/Axes node.
	public RomAxes getAxes();
	/**
	 * The axes child holds the axis list of this query.
	 */
	public void setAxes(RomAxes value);
	/// Refer to XML attribute "detail".
	public boolean isDetail();
	/**
	 * A primitive boolean, so an absent attribute reads as false.
	 */
	public void setDetail(boolean value);
}
