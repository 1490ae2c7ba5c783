/*
 * Holds a report element's geographic settings: geo type, coordinate space, region map provider,
 * custom coordinate space, lookups, and associated columns and regions. Columns and regions live
 * in wrapper objects that are kept out of JSON. The list accessors map them to the keys
 * "associatedColumns" and "associatedRegions", return null while no wrapper exists, and create one
 * on the first set. Unlike RomGeoDataItem, this class defines no init of its own, so a lookup list
 * missing from JSON stays null.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomGeoInfoInterface;

import java.util.List;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("GeoInfo")
public class RomGeoInfo extends RomReportElement
	implements RomGeoInfoInterface
{
	public static final String ElementName = "GeoInfo";
	
	@JsonProperty
	private String geoType;

	@JsonProperty
	private String coordinateSpace;

	/**
	 * A plain string, separate from the RomAbstractMapProvider objects; this class does not
	 * resolve it to one.
	 */
	@JsonProperty("regionMapProvider")
	private String regionMapProvider;

	@JsonProperty("customCoordinateSpace")
	private String customCoordinateSpace;

	/**
	 * Hidden from JSON; getAssociatedColumnList and setAssociatedColumnList carry its list under
	 * "associatedColumns" instead.
	 */
	@JsonIgnore
	private RomAssociatedColumns associatedColumns;

	@JsonIgnore
	private RomAssociatedRegions associatedRegions;

	/**
	 * The field has no annotation; JSON reaches it through the annotated accessors below.
	 */
	private List<RomLookup> lookupList;

	public RomGeoInfo (){
		super();
	}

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
	@JsonProperty("regionMapProvider")
	public String getRegionMapProvider() {
		return regionMapProvider;
	}

	@Override
	@JsonProperty("regionMapProvider")
	public void setRegionMapProvider(String regionMapProvider) {
		this.regionMapProvider = regionMapProvider;
	}

	@Override
	@JsonProperty("customCoordinateSpace")
	public String getCustomCoordinateSpace() {
		return customCoordinateSpace;
	}

	@Override
	@JsonProperty("customCoordinateSpace")
	public void setCustomCoordinateSpace(String customCoordinateSpace) {
		this.customCoordinateSpace = customCoordinateSpace;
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
	 * Reads through the wrapper and returns null while no wrapper has been created, so an element
	 * never given columns writes null rather than an empty list.
	 */
	@JsonProperty("associatedColumns")
	public List<RomAssociatedColumn> getAssociatedColumnList() {
		if (associatedColumns != null)
			return associatedColumns.getAssociatedColumnList();
		return null;
	}

	/**
	 * Creates the wrapper on the first call and then replaces only its list, so a wrapper set
	 * earlier through setAssociatedColumns is reused, not swapped.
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
	 * Reads through the wrapper and returns null while no wrapper has been created.
	 */
	@JsonProperty("associatedRegions")
	public List<RomAssociatedRegion> getAssociatedRegionList() {
		if (associatedRegions != null)
			return associatedRegions.getAssociatedRegionList();
		return null;
	}

	/**
	 * Creates the wrapper on the first call and then replaces only its list; passing null still
	 * leaves a wrapper in place.
	 */
	@JsonProperty("associatedRegions")
	public void setAssociatedRegionList(List<RomAssociatedRegion> arList) {
		if (associatedRegions == null)
			associatedRegions = new RomAssociatedRegions();
		associatedRegions.setAssociatedRegionList(arList);
	}

	@Override
	@JsonProperty
	public List<RomLookup> getLookupList() {
		return lookupList;
	}

	/**
	 * Stores the caller's list object as is, null included, because no init here replaces a null
	 * list.
	 */
	@Override
	@JsonProperty
	public void setLookupList(List<RomLookup> LookupList) {
		this.lookupList = LookupList;
	}

}
