/*
 * Models a prompt value holding a list of member values, bound to a "collection" XML element and
 * to JSON with "Collection" as the "@element" type id. Members arrive through setMemberList or the
 * lax any-element binding. init swaps a missing list for an empty one, so code that runs init
 * first can iterate without a null check.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionMemberInterface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "collection")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomCollection.ElementName)
@JsonNoListCollapse
public class RomCollection extends RomReportElement implements RomCollectionInterface, RomAbstractPromptValueInterface {

	public static final String ElementName = "Collection";

	@JsonProperty
	private List<RomCollectionMemberInterface> memberList;

	@XmlAnyElement(lax = true)
	@JsonProperty
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
	@JsonSubTypes({ @JsonSubTypes.Type(value = RomStringRange.class, name = "StringRange"),
			@JsonSubTypes.Type(value = RomNumberValue.class, name = RomNumberValue.ElementName),
			@JsonSubTypes.Type(value = RomDateValue.class, name = RomDateValue.ElementName),
			@JsonSubTypes.Type(value = RomStringValue.class, name = "String"),
			@JsonSubTypes.Type(value = RomDateRange.class, name = RomDateRange.ElementName),
			@JsonSubTypes.Type(value = RomDefaultValue.class, name = RomDefaultValue.ElementName),
			@JsonSubTypes.Type(value = RomNumericRange.class, name = "NumericRange"),
			@JsonSubTypes.Type(value = RomMissingValue.class, name = RomMissingValue.ElementName), })
	@Override
	public List<RomCollectionMemberInterface> getMemberList() {
		// Null until setMemberList or init has run.
		return memberList;
	}

	@JsonProperty
	@Override
	public void setMemberList(List<RomCollectionMemberInterface> memberList) {
		this.memberList = memberList;
	}

	@Override
	public void init() {
		super.init();
		// Only a null list is replaced; a list already set, even an empty one, is kept as it is.
		if (memberList == null)
			this.memberList = new ArrayList<RomCollectionMemberInterface>();

	}
}
