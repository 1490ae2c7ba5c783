/*
 * Wraps a list of associated regions as a report element. The list starts as an empty ArrayList.
 * The setter accepts any list, including null, and init restores an empty list in that case. So
 * the getter returns null only between a null set and the next init.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomAssociatedRegionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomAssociatedRegions extends RomReportElement
	implements RomAssociatedRegionsInterface
{
	public static final String ElementName = "AssociatedRegions";
	
	private List<RomAssociatedRegion> associatedRegionList = new ArrayList<RomAssociatedRegion>();

	public RomAssociatedRegions (){
		super();
	}

	@Override
	public List<RomAssociatedRegion> getAssociatedRegionList() {
		return associatedRegionList;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show through here.
	 */
	@Override
	public void setAssociatedRegionList(List<RomAssociatedRegion> element) {
		this.associatedRegionList = element;
	}

	@Override
	public void init() {
		super.init();
		
		// Guards against a null stored by the setter after construction.
		if (associatedRegionList == null)
			associatedRegionList = new ArrayList<RomAssociatedRegion>();
	}
}
