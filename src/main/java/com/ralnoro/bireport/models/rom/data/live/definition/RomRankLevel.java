/*
 * Models a rank level element that stores a level name as a plain string and, separately, a
 * resolved business item for that same name. Only the string is written to JSON, tagged with the
 * type name "RankLevel" in the "@element" property. The two fields are independent: setting one
 * never updates the other, so code that resolves the name must also call the object setter for
 * them to agree.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomRankLevelInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("RankLevel")
public class RomRankLevel extends RomAbstractRankingElement
		implements RomRankLevelInterface, RomInternallyReferringInterface {
	public static final String ElementName = "RankLevel";

	/**
	 * The field and both accessors name the same JSON property, so reading and writing JSON always
	 * go through this string.
	 */
	@TypescriptReference(by="byName", relation="uniqueLevelName", purpose="Default")
	@JsonProperty
	private String uniqueLevelName;
	@Override
	@TypescriptReference(by="byName", relation="uniqueLevelName")
	@JsonProperty("uniqueLevelName")
	public String getUniqueLevelName() {
		return uniqueLevelName;
	}
	@Override
	@TypescriptReference(by="byName", relation="uniqueLevelName")
	@JsonProperty("uniqueLevelName")
	public void setUniqueLevelName(String uniqueLevelName) {
		this.uniqueLevelName = uniqueLevelName;
	}

	/**
	 * Held only in memory and skipped by JSON, so after deserializing it stays null until
	 * something sets it.
	 */
	@TypescriptReference(by="byObject", relation="uniqueLevelName", purpose="Default")
	@JsonIgnore
	private RomBusinessItem uniqueLevelNameObject;
	@Override
	@TypescriptReference(by="byObject", relation="uniqueLevelName")
	@JsonIgnore
	public RomBusinessItem getUniqueLevelNameObject() {
		return uniqueLevelNameObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="uniqueLevelName")
	@JsonIgnore
	public void setUniqueLevelNameObject(RomBusinessItem uniqueLevelNameObject) {
		this.uniqueLevelNameObject = uniqueLevelNameObject;
	}
	
	/**
	 * Only runs the parent's init; this class sets up no state of its own.
	 */
	@Override
	public void init() {
		super.init();
	}
}
