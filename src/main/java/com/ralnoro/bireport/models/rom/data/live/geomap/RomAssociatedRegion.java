/*
 * Describes one region linked to a geographic element by a name, an id, a type, a display value
 * and a type label, all kept as plain strings. Each field is written to JSON under its own name
 * through the plain @JsonProperty accessors, and "@element" carries "AssociatedRegion". The class
 * sets no defaults and runs no checks, and it has no init override. Any field missing from JSON
 * therefore stays null.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomAssociatedRegionInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("AssociatedRegion")
public class RomAssociatedRegion extends RomReportElement
	implements RomAssociatedRegionInterface, RomUniquelyNamedElementInterface
{
	public static final String ElementName = "AssociatedRegion";
	
	@JsonProperty
	private String name;

	@JsonProperty
	private String regionId;

	/**
	 * RomAssociatedColumn also holds a regionType; nothing in this class compares or links the
	 * two.
	 */
	@JsonProperty
	private String regionType;

	@JsonProperty
	private String regionDisplay;

	@JsonProperty
	private String regionTypeLabel;

	// No children;

	public RomAssociatedRegion (){
		super();
	}

	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@JsonProperty
	public String getRegionId() {
		return regionId;
	}

	@Override
	@JsonProperty
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	@Override
	@JsonProperty
	public String getRegionType() {
		return regionType;
	}

	@Override
	@JsonProperty
	public void setRegionType(String regionType) {
		this.regionType = regionType;
	}

	@Override
	@JsonProperty
	public String getRegionDisplay() {
		return regionDisplay;
	}

	@Override
	@JsonProperty
	public void setRegionDisplay(String regionDisplay) {
		this.regionDisplay = regionDisplay;
	}

	@Override
	@JsonProperty
	public String getRegionTypeLabel() {
		return regionTypeLabel;
	}

	@Override
	@JsonProperty
	public void setRegionTypeLabel(String regionTypeLabel) {
		this.regionTypeLabel = regionTypeLabel;
	}

}
