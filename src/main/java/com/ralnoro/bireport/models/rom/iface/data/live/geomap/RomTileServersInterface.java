/*
 * Holds the list of tile servers that an OpenStreetMap provider can fetch its map tiles from.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServer;

import java.util.List;

/**
 * Collection container for the tileServer items
 *
 */
public interface RomTileServersInterface {
	List<RomTileServer> getTileServerList();

	void setTileServerList(List<RomTileServer> tileServerList);

}
