/*
 * Holds the settings for an OpenStreetMap tile provider: a type string, an SSL flag, a resolution
 * count and limit, and a set of tile servers. Several values have two faces. A nullable boxed form
 * is what Jackson reads and writes, while a primitive form serves callers, either through coerce
 * or, for the count, with zero meaning unset. The tile servers sit in a RomTileServers wrapper
 * that JSON never sees; the "tileServers" property is the bare list, and reading it creates the
 * wrapper on demand.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomOpenStreetMapProviderInterface;

import java.util.List;

/**
 * Fixes the order in which these five properties are written.
 */
@JsonPropertyOrder({"osmType", "useSSL", "numResolutions", "maxResolution", "tileServers"})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomOpenStreetMapProvider.ElementName)
public class RomOpenStreetMapProvider extends RomAbstractMapProvider implements RomOpenStreetMapProviderInterface {

	public RomOpenStreetMapProvider() {
	}
	public static final String ElementName = "OpenStreetMapProvider";
	@JsonProperty("useSSL")
	private Boolean useSSL;
	@JsonProperty
	private String osmType;
	@JsonProperty
	private int numResolutions;
	@JsonIgnore
	private RomTileServers tileServers;
	@JsonProperty("maxResolution")
	private Double maxResolution;
	// Primitive view for callers; a null field is resolved through the inherited coerce on each
	// call and is not written back into the field.
	@Override
	@JsonIgnore
	public boolean isUseSSL() {
		return coerce(this.useSSL);
	}
	@Override
	@JsonProperty("useSSL")
	public Boolean isUseSSLAsBoolean() {
		return this.useSSL;
	}
	@Override
	@JsonProperty("useSSL")
	public void setUseSSL(Boolean useSSL) {
		this.useSSL = useSSL;
	}
	@Override
	@JsonProperty
	public String getOsmType() {
		return osmType;
	}
	@Override
	@JsonProperty
	public void setOsmType(String osmType) {
		this.osmType = osmType;
	}
	@Override
	@JsonIgnore
	public int getNumResolutions() {
		return numResolutions;
	}
	@Override
	@JsonIgnore
	public void setNumResolutions(int numResolutions) {
		this.numResolutions = numResolutions;
	}
	@Override
	@JsonIgnore
	public double getMaxResolution() {
		return coerce(this.maxResolution);
	}
	@Override
	@JsonProperty("maxResolution")
	public Double getMaxResolutionAsDouble() {
		return this.maxResolution;
	}
	@Override
	@JsonProperty("maxResolution")
	public void setMaxResolution(Double maxResolution) {
		this.maxResolution = maxResolution;
	}
	// Primitive overload for callers; the value is boxed into the same field that the JSON setter
	// fills.
	@Override
	@JsonIgnore
	public void setMaxResolution(double maxResolution) {
		this.maxResolution = maxResolution;
	}
	@Override
	@JsonIgnore
	public RomTileServers getTileServers() {
		return tileServers;
	}
	@Override
	@JsonIgnore
	public void setTileServers(RomTileServers tileServers) {
		this.tileServers = tileServers;
	}
	// Returns null rather than an empty list when no wrapper exists, as on a newly constructed
	// provider.
	@JsonProperty("tileServers")
	public List<RomTileServer> getTileServerList() {
		if(this.tileServers != null) return this.tileServers.getTileServerList();
		return null;
	}
	@JsonProperty("tileServers")
	public void setTileServerList(List<RomTileServer> serverList) {
		// A wrapper created here has not been through init, so its list is exactly serverList,
		// null included.
		if(this.tileServers == null) {
			this.tileServers = new RomTileServers();
		}
		this.tileServers.setTileServerList(serverList);
	}

	// Zero means "not set" and is left out of the JSON
	@JsonProperty("numResolutions")
	public Integer getNumResolutionsForJackson() {
		if(numResolutions != 0) return numResolutions;
		return null;
	}
	@JsonProperty("numResolutions")
	public void setNumResolutionsForJackson(Integer num) {
		// A null or missing count leaves the field as it was, 0 on a new object; for example, 18
		// in JSON stores 18 and is written back as 18, while a stored 0 is written as null.
		if(num != null) {
			this.numResolutions = num;
		}
	}
	@Override
	public void init() {
		super.init();
	}
}
