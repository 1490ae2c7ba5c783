/*
 * Describes one drill level of a result: its unique level name, label, sort column, format and an
 * optional custom sort, tagged "@element": "DrillLevel". Because it implements
 * RomLevelListChildInterface it can sit in a hierarchy's level list, where that tag selects this
 * class on reading. The custom sort is held twice under the relation "customSort": as a name,
 * which goes to JSON, and as a RomCustomSort object, which does not. Properties are written in the
 * order uniqueLevelName, label, sortOn, customSort, format.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDrillLevelInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDrillLevel.ElementName)
@JsonPropertyOrder({ "uniqueLevelName", "label", "sortOn", "customSort", "format" })
public class RomDrillLevel
	extends RomReportElement
	implements RomLevelListChildInterface, RomDrillLevelInterface, RomInternallyReferringInterface {

	public static final String ElementName = "DrillLevel";

	@JsonProperty
	private String label;

	@JsonProperty
	private String uniqueLevelName;

	@JsonProperty
	private String format;

	@JsonProperty
	private String sortOn;

	@Override
	@JsonProperty
	public String getFormat() {
		return format;
	}

	@Override
	@JsonProperty
	public void setFormat(String format) {
		this.format = format;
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

	@TypescriptReference(by = "byName", relation = "customSort")
	@JsonProperty
	private String customSort = null;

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

	@TypescriptReference(by = "byObject", relation = "customSort")
	@JsonIgnore
	public RomCustomSort getCustomSortObject() {
		return customSortObject;
	}

	@TypescriptReference(by = "byObject", relation = "customSort")
	@JsonIgnore
	public void setCustomSortObject(RomCustomSort customSortObject) {
		this.customSortObject = customSortObject;
	}

	@Override
	@JsonProperty
	public String getLabel() {
		return label;
	}

	@Override
	@JsonProperty
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	@JsonProperty
	public String getUniqueLevelName() {
		return this.uniqueLevelName;
	}

	@Override
	@JsonProperty
	public void setUniqueLevelName(String name) {
		this.uniqueLevelName = name;
	}

	@Override
	public void init() {
		super.init();
	}

}
