/*
 * Represents a result hierarchy, an OLAP variable with an optional depth and a list of level-list
 * children, tagged "Result_Hierarchy". Since it is itself a RomLevelListChildInterface, a
 * hierarchy can hold other hierarchies as well as levels, drill levels, constant levels and
 * compound categories. init turns a null level list into an empty one.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.result.RomHierarchyInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomHierarchy.ElementName)
public class RomHierarchy
	extends RomOlapVariable
	implements RomHierarchyInterface, RomLevelListChildInterface {

	public static final String ElementName = "Result_Hierarchy";

	@JsonProperty("depth")
	private Integer depth;

	@JsonProperty
	private List<RomLevelListChildInterface> levelList;

	@Override
	@JsonIgnore
	public int getDepth() {
		// Returns a primitive through the inherited coerce, so a null depth becomes whatever
		// coerce yields for null; getDepthAsInteger keeps the null.
		return coerce(depth);
	}

	@Override
	@JsonProperty("depth")
	public Integer getDepthAsInteger() {
		return depth;
	}

	@Override
	@JsonProperty("depth")
	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	/**
	 * Ignored by Jackson so only the Integer overload binds "depth"; the int is boxed into the
	 * same field.
	 */
	@Override
	@JsonIgnore
	public void setDepth(int depth) {
		this.depth = depth;
	}

	@Override
	@JsonProperty
	public List<RomLevelListChildInterface> getLevelList() {
		return levelList;
	}

	@Override
	@JsonProperty
	public void setLevelList(List<RomLevelListChildInterface> levelList) {
		this.levelList = levelList;
	}

	@Override
	public void init() {
		super.init();
		if (levelList == null) {
			levelList = new ArrayList<>();
		}
	}
}
