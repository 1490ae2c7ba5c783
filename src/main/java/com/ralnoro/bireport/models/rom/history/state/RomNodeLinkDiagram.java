package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomNodeLinkDiagramInterface;

import java.util.List;

/**
 * The JSON type name "NodeLinkDiagram" matches ElementName, so both must change together.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "NodeLinkDiagram")
public class RomNodeLinkDiagram extends RomReportElement implements RomNodeLinkDiagramInterface, RomRendererStatesContentsInterface {
	/** XML element Name */
	public static final String ElementName = "NodeLinkDiagram";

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
	 * The purpose of this method is to bridge the gap between the JSON
	 * representation which requires a "properties" collection and our XML model
	 * where properties should be an RomProperties object.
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
	 * The purpose of this method is to bridge the gap between the JSON
	 * representation which requires a "properties" collection and our XML model
	 * where properties should be an RomProperties object.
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

	@Override
	public void init() {
		super.init();
	}
}
