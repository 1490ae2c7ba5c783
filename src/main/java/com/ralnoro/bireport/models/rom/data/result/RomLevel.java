/*
 * Describes a result level backed by a column: its column and raw data column, sort column, a
 * coordinate space and a separate custom coordinate space, a region map provider and an optional
 * custom sort, tagged "Result_Level". It extends RomAbstractLevel and is one of the types a
 * hierarchy's level list can hold. The custom sort is kept as a name that is written to JSON and
 * as a RomCustomSort object that is not, both under the relation "customSort".
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.data.result.RomLevelInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomLevel.ElementName)
@JsonPropertyOrder({ "column", "rawDataColumn", "sortOn", "customSort", "coordinateSpace" })
public class RomLevel
	extends RomAbstractLevel
	implements RomLevelInterface, RomInternallyReferringInterface {

	public static final String ElementName = "Result_Level";

	@JsonProperty("regionMapProvider")
	private String regionMapProvider;

	@JsonProperty
	private String column;

	@JsonProperty
	private String rawDataColumn;

	@JsonProperty
	private String sortOn;

	@JsonProperty
	private String coordinateSpace;

	// Held independently of coordinateSpace; neither setter reads or clears the other.
	@JsonProperty("customCoordinateSpace")
	private String customCoordinateSpace;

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
	@JsonProperty
	public String getRawDataColumn() {
		return rawDataColumn;
	}

	@Override
	@JsonProperty
	public void setRawDataColumn(String rawDataColumn) {
		this.rawDataColumn = rawDataColumn;
	}

	@Override
	@JsonProperty
	public String getColumn() {
		return column;
	}

	@Override
	@JsonProperty
	public void setColumn(String column) {
		this.column = column;
	}

	@Override
	@JsonProperty
	public String getSortOn() {
		return sortOn;
	}

	@Override
	@JsonProperty
	public void setSortOn(String sortOn) {
		this.sortOn = sortOn;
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

	// A JSON read sets only this name. customSortObject stays null until setCustomSortObject is
	// called, and this class never syncs the two.
	@TypescriptReference(by = "byName", relation = "customSort")
	@JsonProperty
	private String customSort;

	@TypescriptReference(by = "byObject", relation = "customSort")
	@JsonIgnore
	private RomCustomSort customSortObject = null;

	@Override
	@TypescriptReference(by = "byName", relation = "customSort")
	@JsonProperty
	public String getCustomSort() {
		return customSort;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "customSort")
	@JsonProperty
	public void setCustomSort(String customSort) {
		this.customSort = customSort;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "customSort")
	@JsonIgnore
	public RomCustomSort getCustomSortObject() {
		return customSortObject;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "customSort")
	@JsonIgnore
	public void setCustomSortObject(RomCustomSort customSortObject) {
		this.customSortObject = customSortObject;
	}

	@Override
	public void init() {
		super.init();
	}
}
