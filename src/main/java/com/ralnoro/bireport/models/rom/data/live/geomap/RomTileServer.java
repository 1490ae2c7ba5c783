/*
 * Describes one tile server by its URL, read and written as JSON under the "@element" type
 * "TileServer"; init adds nothing to the inherited set-up, and the URL stays null until set.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomTileServerInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomTileServer.ElementName)
public class RomTileServer extends RomReportElement implements RomTileServerInterface {

	public RomTileServer() {
	}
	public static final String ElementName = "TileServer";
	/**
	 * Stored exactly as given; no format check is made here.
	 */
	@JsonProperty
	private String url;
	@Override
	@JsonProperty
	public String getUrl() {
		return url;
	}
	@Override
	@JsonProperty
	public void setUrl(String url) {
		this.url = url;
	}
	@Override
	public void init() {
		super.init();
	}


}
