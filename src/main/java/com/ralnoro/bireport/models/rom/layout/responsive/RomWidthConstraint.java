/*
 * Holds the list of widths for a responsive width constraint in the report model. Jackson writes
 * it under the JSON key "widths", with "Responsive_WidthConstraint" as the "@element" type tag.
 * The list starts null and is filled only when init() runs.
 */
package com.ralnoro.bireport.models.rom.layout.responsive;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.layout.responsive.RomWidthConstraintInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Report model "Responsive_WidthConstraint" element.
 * 
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Responsive_WidthConstraint")
@JsonNoListCollapse
public class RomWidthConstraint extends RomReportElement implements RomWidthConstraintInterface {
	public static final String ElementName = "Responsive_WidthConstraint";

	@JsonProperty(value="widths")
	private List<RomWidth> widthList;

	
	@Override
	@JsonProperty(value="widths")
	public List<RomWidth> getWidthList() {
		return widthList;
	}

	@Override
	@JsonProperty(value="widths")
	public void setWidthList(List<RomWidth> widthList) {
		this.widthList = widthList;
	}

	@Override
	public void init() {
		super.init();
		// A list given by setWidthList or by deserialization is kept; only a missing list becomes
		// empty. After init the getter returns a list unless setWidthList(null) is called later.
		if (widthList == null) { widthList = new ArrayList<RomWidth>(); }
	}
	
}
