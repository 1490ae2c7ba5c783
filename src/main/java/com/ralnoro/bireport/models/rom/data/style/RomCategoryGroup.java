/*
 * Named category group for data styling that inherits its variable-reference behaviour from
 * RomAbstractVariableReferenceElement. Jackson tags it "CategoryGroup" under the "@element"
 * property, and it carries a @TypescriptCustom annotation naming "variables" as custom references.
 * Its only own state is the name, read and written as the JSON property "name". RomDataStyleGroups
 * keeps these groups in its "categoryGroups" list.
 */
package com.ralnoro.bireport.models.rom.data.style;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.style.RomCategoryGroupInterface;
import com.ralnoro.bireport.models.rom.iface.data.style.RomDataStyleGroupInterface;
import com.ralnoro.bireport.models.rom.interaction.RomAbstractVariableReferenceElement;
import com.ralnoro.bireport.models.rom.interaction.RomAbstractVariableReferenceElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CategoryGroup")
@TypescriptCustom(customReferences = "variables")
public class RomCategoryGroup extends RomAbstractVariableReferenceElement implements RomCategoryGroupInterface, RomUniquelyNamedElementInterface, RomDataStyleGroupInterface, RomAbstractVariableReferenceElementInterface {
	public static final String ElementName = "CategoryGroup";

	public RomCategoryGroup() {
		super();
	};
	
	//CategoryGroup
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
		// Stores the name as given, with no check for null or empty text.
		this.name = name;
	}

	@Override
	public void init() {
		// Kept as an override only to call through; unlike RomDataStyleGroups, it has no lists of
		// its own to create.
		super.init();
	}

}
