/*
 * A sort item that identifies the level it sorts on only by its unique level name. The name is
 * serialized under "uniqueLevelName" with the JSON type name "SortLevel", and no resolved object
 * is kept.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.data.RomAbstractSortItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomSortLevelInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("SortLevel")
public class RomSortLevel extends RomAbstractSortItem implements RomSortLevelInterface {
	public static final String ElementName = "SortLevel";

	/**
	 * The explicit null matches Java's default, so the field stays null until a setter or JSON
	 * assigns it.
	 */
	@JsonProperty
	private String uniqueLevelName = null;
	@Override
	public String getUniqueLevelName() {
		return uniqueLevelName;
	}

	@Override
	public void setUniqueLevelName(String uniqueLevelName) {
		this.uniqueLevelName = uniqueLevelName;
	}
}
