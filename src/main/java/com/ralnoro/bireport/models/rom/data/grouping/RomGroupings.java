package com.ralnoro.bireport.models.rom.data.grouping;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.grouping.RomGroupingsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple list of RomGrouping objects.
 */
@JsonListCollapse
public class RomGroupings extends RomReportElement implements RomGroupingsInterface
{
	public static final String ElementName = "Groupings";
	
	private List<RomGrouping> groupingList = null;

	@Override
	public List<RomGrouping> getGroupingList()
	{
		return groupingList;
	}

	@Override
	public void setGroupingList(List<RomGrouping> groupingList)
	{
		this.groupingList = groupingList;
	}

	/**
	 * Makes sure the ArrayList is initialized so that just
	 * adding members won't cause a NullPointerException.
	 */
    @Override
    public void init() {
    	super.init();
    	// Only creates the list when none is set, so groupings set before init are kept.
    	if (groupingList == null) {
    		groupingList = new ArrayList<RomGrouping>();
    	}
    }
}
