/*
 * Container element holding a list of RomCustomSort entries, annotated @JsonListCollapse; the list
 * stays null until init() or setCustomSortList supplies one.
 */
package com.ralnoro.bireport.models.rom.data.sorting;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.sorting.RomCustomSortsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomCustomSorts extends RomReportElement implements RomCustomSortsInterface {
	
	public static final String ElementName = "CustomSorts"; 

	public RomCustomSorts(){		
		super();
	};
	
	private List<RomCustomSort> customSortList = null;

	@Override
	public List<RomCustomSort> getCustomSortList() {
		return customSortList;
	}

	@Override
	public void setCustomSortList(List<RomCustomSort> customSortList) {
		this.customSortList = customSortList;
	}

	@Override
	public void init() {
		super.init();
		// Keeps any list already set; only a missing list becomes an empty one.
		if (null == customSortList) customSortList = new ArrayList<>();
	}

}
