package com.ralnoro.bireport.models.rom.iface.data.live.geomap;

/**
 * Defines the tile server to use for retrieving of map tiles
 *
 */
public interface RomTileServerInterface {
	/**
	 * The tile server address used to retrieve map tiles.
	 */
	String getUrl();

	void setUrl(String url);

}
