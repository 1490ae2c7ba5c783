/*
 * Wraps a list of GeoViewport elements so that RomGraph can expose them as a single JSON list.
 * init calls the base init first and then makes sure the list exists.
 */
package com.ralnoro.bireport.models.rom.graph;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.graph.RomGeoViewportsInterface;

import java.util.ArrayList;
import java.util.List;

/* 
 * <GeoViewports>
      <GeoViewport left=$, top=$, right=$, bottom=$, ... ></GeoViewport>
   </GeoViewports>
*/

@JsonListCollapse
public class RomGeoViewports 
extends RomReportElement 
implements RomGeoViewportsInterface 
{

	static final public String ElementName = "GeoViewports";

	/**
	 * Stays null until init or setGeoViewportList runs.
	 */
	private List<RomGeoViewport> geoViewportList;
	@Override
    public List<RomGeoViewport> getGeoViewportList() {
		return geoViewportList;
	}
	@Override
    public void setGeoViewportList(List<RomGeoViewport> geoViewList) {
		// Stores the caller's list itself, so later changes to that list show here.
		geoViewportList = geoViewList;
	}

	@Override
	public void init() {
		super.init();
		// init keeps a list that is already present, including one set by the setter, and creates
		// an empty one only when none is set.
		if(geoViewportList==null) {
			geoViewportList = new ArrayList<RomGeoViewport>();
		}
	}

}
