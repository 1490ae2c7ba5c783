/*
 * Mirrors RomCollection for default values. It holds members typed
 * RomDefaultValueCollectionMemberInterface, uses "Collection_DefaultValue" as its JSON "@element"
 * id, and can be the value inside a RomDefaultValue because it implements
 * RomDefaultValuePromptValueInterface. Members arrive through setMemberList or the XML any-element
 * binding. Run init before iterating if the list may be missing, since only init supplies an empty
 * list.
 */
package com.ralnoro.bireport.models.rom.prompts.values;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonNoListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValuePromptValueInterface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "collection")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDefaultValueCollection.ElementName)
@JsonNoListCollapse
public class RomDefaultValueCollection extends RomReportElement
		implements RomDefaultValueCollectionInterface, RomDefaultValuePromptValueInterface {

	public static final String ElementName = "Collection_DefaultValue";

	@JsonProperty
	private List<RomDefaultValueCollectionMemberInterface> memberList;

	/**
	 * This type map differs from RomCollection's in two entries: dates map to
	 * RomDefaultValueDateValue under "Date_DefaultValue" and date ranges to
	 * RomDefaultValueDateRange under "DateRange_DefaultValue". A member tagged "Prompt_Date" is
	 * therefore not among the names listed here.
	 */
	@XmlAnyElement(lax = true)
	@JsonProperty
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
	@JsonSubTypes({ @JsonSubTypes.Type(value = RomStringRange.class, name = "StringRange"),
			@JsonSubTypes.Type(value = RomNumberValue.class, name = RomNumberValue.ElementName),
			@JsonSubTypes.Type(value = RomDefaultValueDateValue.class, name = RomDefaultValueDateValue.ElementName),
			@JsonSubTypes.Type(value = RomStringValue.class, name = "String"),
			@JsonSubTypes.Type(value = RomDefaultValueDateRange.class, name = RomDefaultValueDateRange.ElementName),
			@JsonSubTypes.Type(value = RomDefaultValue.class, name = RomDefaultValue.ElementName),
			@JsonSubTypes.Type(value = RomNumericRange.class, name = "NumericRange"),
			@JsonSubTypes.Type(value = RomMissingValue.class, name = RomMissingValue.ElementName), })
	@Override
	public List<RomDefaultValueCollectionMemberInterface> getMemberList() {
		return memberList;
	}

	@JsonProperty
	@Override
	public void setMemberList(List<RomDefaultValueCollectionMemberInterface> memberList) {
		this.memberList = memberList;
	}

	@Override
	public void init() {
		super.init();
		// Replaces only a null list, after the inherited init has run; a list passed to
		// setMemberList is kept as it is.
		if (memberList == null)
			this.memberList = new ArrayList<RomDefaultValueCollectionMemberInterface>();

	}
}
