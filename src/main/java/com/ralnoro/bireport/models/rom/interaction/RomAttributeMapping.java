/*
 * Models a mapping element made of three strings, from, to and transform, each read and written by
 * Jackson under its own name. An "@element" type property carrying "AttributeMapping" lets
 * polymorphic JSON pick this class. Its init() adds nothing beyond the parent's.
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.interaction.RomAttributeMappingInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomAttributeMapping.ElementName)
public class RomAttributeMapping extends RomReportElement implements RomAttributeMappingInterface {
	/**
	 * This constant is the JSON type name, so changing it changes the tag both written to and
	 * expected from JSON.
	 */
	public static final String ElementName = "AttributeMapping";
	@JsonProperty("from")
	private String from;
	@JsonProperty("to")
	private String to;
	@JsonProperty("transform")
	private String transform;
	@Override
	@JsonProperty("from")
	public String getFrom() {
		return from;
	}
	@Override
	@JsonProperty("from")
	public void setFrom(String from) {
		this.from = from;
	}
	@Override
	@JsonProperty("to")
	public String getTo() {
		return to;
	}
	@Override
	@JsonProperty("to")
	public void setTo(String to) {
		this.to = to;
	}
	@Override
	@JsonProperty("transform")
	public String getTransform() {
		return transform;
	}
	@Override
	@JsonProperty("transform")
	public void setTransform(String transform) {
		this.transform = transform;
	}
	/**
	 * This method only forwards to the parent; no field here gets a default, so all three stay
	 * null until set.
	 */
	@Override
	public void init() {
		super.init();
	}
}
