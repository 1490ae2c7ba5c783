package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomLayoutOverlayMapInterface;

import java.util.List;

/**
 * The JSON type name "LayoutOverlayMap" matches ElementName, so both must change together.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "LayoutOverlayMap")
public class RomLayoutOverlayMap extends RomReportElement implements RomLayoutOverlayMapInterface, RomRendererStatesContentsInterface {
	/** XML element Name */
	public static final String ElementName = "LayoutOverlayMap";

	/**
	 * The wrapper object is hidden from JSON; it appears only as the flat "properties" list below.
	 */
	@JsonIgnore
	private RomProperties properties;

	@JsonIgnore
	@Override
	public RomProperties getProperties() {
		return this.properties;
	}

	@JsonIgnore
	@Override
	public void setProperties(RomProperties newProperties) {
		this.properties = newProperties;
	}

	/*
	* The purpose of this method is to bridge the gap between the JSON representation which requires a "properties" collection 
	* and our XML model where properties should be an RomProperties object.
	*/
	@JsonProperty("properties")
	public List<RomProperty> getPropertyList() {
		// A null wrapper, a null list and an empty list all give null, so JSON writes no property
		// entries for any of them.
		if (this.properties != null) {
			List<RomProperty> list = this.properties.getPropertyList();
			if (list != null && list.size() > 0) {
				return list;
			} 
		} 
		return null;
	}
	
	/*
	* The purpose of this method is to bridge the gap between the JSON representation which requires a "properties" collection 
	* and our XML model where properties should be an RomProperties object.
	*/
	@JsonProperty("properties")	
	public void setPropertyList(List<RomProperty> propertyList) {
		// The wrapper is created on demand, so reading "properties" works before init; a null list
		// is stored as given.
		if (this.properties == null) {
			this.properties = new RomProperties();
		}
		this.properties.setPropertyList(propertyList);
	}
	
	/**
	 * Adds nothing to the parent init, so properties stays null until set.
	 */
	@Override
	public void init() {
		super.init(); 
	}
}
