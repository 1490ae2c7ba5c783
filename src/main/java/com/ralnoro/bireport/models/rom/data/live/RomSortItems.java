/*
 * Holds an ordered list of RomSortItem objects for a report element. getSortItemList can return
 * null before init runs, or after setSortItemList(null), because only init replaces a null list
 * with an empty one.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomSortItemsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A container for sort items.
 */
@JsonListCollapse
public class RomSortItems extends RomReportElement implements RomSortItemsInterface {
	public static final String ElementName = "SortItems";
	
	/**
	 * A container for RomSortItem objects
	 */
	private List<RomSortItem> sortItemList;

	@Override
	public List<RomSortItem> getSortItemList() {
		return sortItemList;
	}

	@Override
	public void setSortItemList(List<RomSortItem> sortItemList) {
		this.sortItemList = sortItemList;
	}

	@Override
	public void init() {
		super.init();		
		
		// A list that is already set, even an empty one, is kept as it is.
		if (sortItemList == null) {
			sortItemList = new ArrayList<>();
		}
	}

}
