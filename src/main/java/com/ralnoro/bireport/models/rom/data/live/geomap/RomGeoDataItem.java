/*
 * Extends a data item with geographic settings: a geo type, a coordinate space, lookups,
 * associated columns and associated regions. It is marked deprecated; RomGeoInfo holds the same
 * settings, plus map provider fields, on a plain report element. The wrapper objects for columns
 * and regions are hidden from JSON. List accessors stand in for them under "associatedColumns" and
 * "associatedRegions" and create a wrapper on the first set. The parent's aggregation accessors
 * are overridden to read null and ignore writes, and both are hidden from JSON.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomGeoDataItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("GeoDataItem")
@Deprecated
public class RomGeoDataItem extends RomDataItem
	implements RomGeoDataItemInterface
{
	public static final String ElementName = "GeoDataItem";
	
	@JsonProperty
	private String geoType;

	@JsonProperty
	private String coordinateSpace;

	@JsonProperty
	private List<RomLookup> lookupList;

	/**
	 * Hidden from JSON; the list accessors below carry its contents instead, so the wrapper itself
	 * is never serialized.
	 */
	@JsonIgnore
	private RomAssociatedColumns associatedColumns;

	@JsonIgnore
	private RomAssociatedRegions associatedRegions;

	public RomGeoDataItem (){
		super();
	}
	
	// Fake methods to hide these from the json
	@JsonIgnore
	@Override
	public String getAggregation() { return null; }
	/**
	 * The setter discards its argument, so getAggregation returns null here whatever a caller
	 * stores.
	 */
	@JsonIgnore
	@Override
	public void setAggregation(String aggregation) { }

	@Override
	@JsonProperty
	public String getGeoType() {
		return geoType;
	}

	@Override
	@JsonProperty
	public void setGeoType(String geoType) {
		this.geoType = geoType;
	}

	@Override
	@JsonProperty
	public String getCoordinateSpace() {
		return coordinateSpace;
	}

	@Override
	@JsonProperty
	public void setCoordinateSpace(String coordinateSpace) {
		this.coordinateSpace = coordinateSpace;
	}

	@Override
	@JsonProperty
	public List<RomLookup> getLookupList() {
		return lookupList;
	}

	@Override
	@JsonProperty
	public void setLookupList(List<RomLookup> lookupList) {
		this.lookupList = lookupList;
	}

	@Override
	@JsonIgnore
	public RomAssociatedColumns getAssociatedColumns() {
		return associatedColumns;
	}

	@Override
	@JsonIgnore
	public void setAssociatedColumns(RomAssociatedColumns element) {
		associatedColumns = element;
	}
	/**
	 * Exposes the wrapped list. Returns null while no wrapper exists, which cannot be told apart
	 * from a wrapper holding a null list.
	 */
	@JsonProperty("associatedColumns")
	public List<RomAssociatedColumn> getAssociatedColumnList() {
		if (associatedColumns != null)
			return associatedColumns.getAssociatedColumnList();
		return null;
	}

	/**
	 * Creates the wrapper lazily on the first call, then stores the given list in it; passing null
	 * still creates a wrapper, which then holds null.
	 */
	@JsonProperty("associatedColumns")
	public void setAssociatedColumnList(List<RomAssociatedColumn> columnList) {
		if (associatedColumns == null)
			associatedColumns = new RomAssociatedColumns();
		associatedColumns.setAssociatedColumnList(columnList);
	}

	@Override
	@JsonIgnore
	public RomAssociatedRegions getAssociatedRegions() {
		return associatedRegions;
	}

	@Override
	@JsonIgnore
	public void setAssociatedRegions(RomAssociatedRegions element) {
		associatedRegions = element;
	}
	/**
	 * Exposes the wrapped region list. Returns null while no wrapper exists, so JSON writes a null
	 * for that key.
	 */
	@JsonProperty("associatedRegions")
	public List<RomAssociatedRegion> getAssociatedRegionList() {
		if (associatedRegions != null)
			return associatedRegions.getAssociatedRegionList();
		return null;
	}

	/**
	 * Same lazy pattern as the column list: the wrapper is created once, then its list is replaced
	 * on each call.
	 */
	@JsonProperty("associatedRegions")
	public void setAssociatedRegionList(List<RomAssociatedRegion> regionList) {
		if (associatedRegions == null)
			associatedRegions = new RomAssociatedRegions();
		associatedRegions.setAssociatedRegionList(regionList);
	}

	@Override
	public void init() {
		super.init();
		
		// Only the lookup list gets a default here; the column and region wrappers stay null until
		// a list setter or a wrapper setter runs.
		if (lookupList == null)
			lookupList = new ArrayList<RomLookup>();
	}
}
