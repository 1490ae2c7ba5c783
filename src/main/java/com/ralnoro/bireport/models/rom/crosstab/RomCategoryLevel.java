/*
 * Models a crosstab level, named Level in JSON, whose only own property is a unique level name
 * string.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomCategoryLevelInterface;

@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
		property = "@element"
		)
@JsonTypeName(RomCategoryLevel.ElementName)
public class RomCategoryLevel extends RomViewElement implements RomCategoryLevelInterface {
	public static final String ElementName = "Level";

	@JsonProperty  
	private String uniqueLevelName = null;

	@Override
	@JsonProperty
	public String getUniqueLevelName() {
		return uniqueLevelName;
	}

	@Override
	@JsonProperty
	public void setUniqueLevelName(String uniqueLevelName) {
		this.uniqueLevelName = uniqueLevelName;
	}

}
