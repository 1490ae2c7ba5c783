/*
 * Describes one style target in an interaction element reference's "styleTargets" list. It holds a
 * target class, a prefix for indexed target classes and a list of attribute mappings, all
 * serialized under the JSON names given in the annotations. init turns a missing mapping list into
 * an empty one, so after init the list is non-null while the two strings may still be null.
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.interaction.RomStyleTargetInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A style target of an interaction element reference.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("StyleTarget")
public class RomStyleTarget extends RomReportElement implements RomStyleTargetInterface {

	public static final String ElementName = "StyleTarget";

	@JsonProperty("targetClass")
	private String targetClass;

	/**
	 * Prefix string stored as read; no combining with an index happens in this class.
	 */
	@JsonProperty("indexedTargetClassPrefix")
	private String indexedTargetClassPrefix;

	/**
	 * Serialized as "attributeMappings" rather than under the field name.
	 */
	@JsonProperty("attributeMappings")
	private List<RomAttributeMapping> attributeMappingList;

	@Override
	@JsonProperty("targetClass")
	public String getTargetClass() {
		return targetClass;
	}

	@Override
	@JsonProperty("targetClass")
	public void setTargetClass(String targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	@JsonProperty("indexedTargetClassPrefix")
	public String getIndexedTargetClassPrefix() {
		return indexedTargetClassPrefix;
	}

	@Override
	@JsonProperty("indexedTargetClassPrefix")
	public void setIndexedTargetClassPrefix(String indexedTargetClassPrefix) {
		this.indexedTargetClassPrefix = indexedTargetClassPrefix;
	}

	@Override
	@JsonProperty("attributeMappings")
	public List<RomAttributeMapping> getAttributeMappingList() {
		// Returns the live list, so edits by the caller change this target.
		return attributeMappingList;
	}

	@Override
	@JsonProperty("attributeMappings")
	public void setAttributeMappingList(List<RomAttributeMapping> attributeMappingList) {
		this.attributeMappingList = attributeMappingList;
	}

	@Override
	public void init() {
		// Base initialization first, then the list default.
		super.init();

		// Only null is replaced; a list supplied by JSON or the setter is kept as is.
		if (attributeMappingList == null) {
			attributeMappingList = new ArrayList<RomAttributeMapping>();
		}
	}
}
