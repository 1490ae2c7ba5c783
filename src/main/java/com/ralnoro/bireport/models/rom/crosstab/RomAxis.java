/*
 * Models one crosstab axis: a type string, an optional label, the dimensions placed on it, and a
 * flag for whether the app disables expansion. All four are JSON properties. dimensionList starts
 * null and only init replaces a null list with an empty one, so code reading it before init must
 * allow for null.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAxisDimensionInterface;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAxisInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
		property = "@element"
		)
@JsonTypeName(RomAxis.ElementName)
public class RomAxis extends RomReportElement implements RomAxisInterface {
	public static final String ElementName = "Crosstab_Axis";
	
	/**
	 * Values meant for type; setType does not check its argument, so any string is stored.
	 */
	public static final String AXIS_TYPE_COLUMN = "column";
	public static final String AXIS_TYPE_ROW = "row";
	public static final String AXIS_TYPE_PAGE = "page";
	

	@JsonProperty
	private RomLabel label = null;
	@JsonProperty 
	private String type = null;	
	@JsonProperty 
	private List<RomAxisDimensionInterface> dimensionList = null;

	@JsonProperty( "expandDisabledByApp")
	private Boolean expandDisabledByApp;

	@Override
	@JsonProperty
	public String getType() {
		return type;
	}
	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}
	@Override
	@JsonProperty
	public RomLabel getLabel() {
		return label;
	}
	@Override
	@JsonProperty
	public void setLabel(RomLabel label) {
		this.label = label;
	}
	@Override
	@JsonProperty
	public List<RomAxisDimensionInterface> getDimensionList() { 
		return dimensionList;
	}
	@Override
	@JsonProperty
	public void setDimensionList(List<RomAxisDimensionInterface> dimensionList) {
		this.dimensionList = dimensionList;
	}
	@Override
	@JsonIgnore
	public boolean isExpandDisabledByApp() {
		return coerce ( expandDisabledByApp );
	}
	@Override
	@JsonProperty( "expandDisabledByApp")
	public Boolean isExpandDisabledByAppAsBoolean() {
		return expandDisabledByApp;
	}
	@Override
	@JsonProperty( "expandDisabledByApp")
	public void setExpandDisabledByApp(Boolean expandDisabledByApp) {
		this.expandDisabledByApp = expandDisabledByApp;
	}
	/**
	 * After constructing, init the sub-elements and attributes.
	 */
	@Override
	public void init() {
		super.init();
		// Replaces only a null list; an existing list, even an empty one, is kept as is.
		if (dimensionList == null) dimensionList = new ArrayList<>();
	}
}
