package com.ralnoro.bireport.models.rom.data.live;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomTimeframesInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of the optional timeframes definition of a view.
 * Each Timeframe allows for a special temporal representation of the same data set. Typically, a value expression
 * describe a non-temporal aggregation of facts.
 * 
 * View effects described by ROM views can then refer to these temporal contexts for specific item visualization.
 */
@JsonListCollapse
public class RomTimeframes  extends RomReportElement implements RomTimeframesInterface {
	public static final String ElementName = "Timeframes";
	
	/**
	 * @exclude
	 * The sub-collection of timeframe matching the folder name & date item.
	 */
	private List<RomTimeframe> timeframes = new ArrayList<RomTimeframe>();


	@Override
	public List<RomTimeframe> getTimeframes() {
		return timeframes;
	}


	@Override
	public void setTimeframes(List<RomTimeframe> timeframes) {
		this.timeframes = timeframes;
	}

};
