/*
 * Named measure group for data styling, the measure counterpart of RomCategoryGroup. It inherits
 * variable references from RomAbstractVariableReferenceElement, is tagged "MeasureGroup" under
 * "@element" for Jackson, and carries @TypescriptCustom naming "variables". Its only own state is
 * the name, read and written as the JSON property "name".
 */
package com.ralnoro.bireport.models.rom.data.style;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.style.RomDataStyleGroupInterface;
import com.ralnoro.bireport.models.rom.iface.data.style.RomMeasureGroupInterface;
import com.ralnoro.bireport.models.rom.interaction.RomAbstractVariableReferenceElement;
import com.ralnoro.bireport.models.rom.interaction.RomAbstractVariableReferenceElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("MeasureGroup")
@TypescriptCustom(customReferences = "variables")
public class RomMeasureGroup extends RomAbstractVariableReferenceElement implements RomMeasureGroupInterface, RomUniquelyNamedElementInterface, RomDataStyleGroupInterface, RomAbstractVariableReferenceElementInterface {
	public static final String ElementName = "MeasureGroup";

	public RomMeasureGroup() {
		super();
	};
	
	//MeasureGroup
	@JsonProperty("name")
	private String name;


	@Override
	@JsonProperty("name")
	public String getName() {
		return name;
	}
	
	@Override
	@JsonProperty("name")
	public void setName(String name) {
		// Stored as given, with no check for null or empty text; RomDataStyleGroups keeps these
		// groups in its "measureGroups" list.
		this.name = name;
	}
	
	@Override
	public void init() {
	
		// Nothing of its own to set up, so the override only runs the superclass init.
		super.init();
	}

}
