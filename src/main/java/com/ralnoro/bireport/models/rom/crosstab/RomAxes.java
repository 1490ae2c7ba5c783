/*
 * Wraps the list of crosstab axes as the Crosstab_Axes element. The list field and its accessors
 * are all excluded from Jackson, and RomCrosstab exposes the list as its axes property instead.
 * init guards against a null list.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAxesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME,
  include = JsonTypeInfo.As.PROPERTY,
  property = "@element"
)
@JsonTypeName(RomAxes.ElementName)
@JsonListCollapse
public class RomAxes extends RomReportElement implements RomAxesInterface {	
	public static final String ElementName = "Crosstab_Axes";
	@JsonIgnore
	private List<RomAxis> axisList = new ArrayList<>();

	@Override
	@JsonIgnore
	public List<RomAxis> getAxisList() {
		return this.axisList;
	}

	@Override
	@JsonIgnore
	public void setAxisList(List<RomAxis> axisList) {
		this.axisList = axisList;
	}
	/**
	 * After constructing, init the sub-elements and attributes.
	 */
	@Override
	public void init() {
		super.init();
		// Restores an empty list if a null was set, so callers after init can iterate without a
		// null check.
		if (axisList == null) axisList = new ArrayList<>();
	}
}
