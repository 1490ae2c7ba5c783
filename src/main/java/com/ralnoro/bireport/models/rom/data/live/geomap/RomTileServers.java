/*
 * Wraps the list of tile servers that a map provider holds, with no JSON type annotations of its
 * own.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomTileServersInterface;

import java.util.ArrayList;
import java.util.List;

@JsonListCollapse
public class RomTileServers extends RomReportElement implements RomTileServersInterface {

	public RomTileServers() {
	}
	public static final String ElementName = "TileServers";
	private List<RomTileServer> tileServerList;
	@Override
	public List<RomTileServer> getTileServerList() {
		return this.tileServerList;
	}
	@Override
	public void setTileServerList(List<RomTileServer> tileServerList) {
		this.tileServerList = tileServerList;
	}
	@Override
	public void init() {
		super.init();
		// Replaces a null list with an empty one, so code that runs after init can iterate without
		// a null check; a list that is already set is kept as it is.
		if(this.tileServerList == null) this.tileServerList = new ArrayList<RomTileServer>();
	}


}
