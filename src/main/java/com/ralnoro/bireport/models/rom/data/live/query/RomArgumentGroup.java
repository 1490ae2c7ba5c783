/*
 * Groups several arguments under a group name and a purpose. It can be a child of an argument
 * list, a child of another group, and an argument value, so groups can nest to any depth. Its
 * children are read and written polymorphically through the "argumentList" property.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentGroupChildInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentGroupInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ArgumentGroup")
public class RomArgumentGroup extends RomReportElement implements RomArgumentGroupInterface, RomArgumentsChildInterface,
		RomArgumentValueInterface, RomArgumentGroupChildInterface {
	public static final String ElementName = "ArgumentGroup";

	@JsonProperty
	private String group;

	@JsonProperty
	private String purpose;

	@JsonProperty("argumentList")
	private List<RomArgumentGroupChildInterface> argumentList;

	@Override
	@JsonProperty
	public String getGroup() {
		return this.group;
	}

	@Override
	@JsonProperty
	public void setGroup(String v) {
		this.group = v;

	}

	@Override
	@JsonProperty
	public String getPurpose() {
		return this.purpose;
	}

	@Override
	@JsonProperty
	public void setPurpose(String v) {
		this.purpose = v;

	}

	@Override
	@JsonProperty("argumentList")
	public List<RomArgumentGroupChildInterface> getArgumentList() {
		return this.argumentList;
	}

	@Override
	@JsonProperty("argumentList")
	public void setArgumentList(List<RomArgumentGroupChildInterface> v) {
		// Keeps the caller's list reference; later changes to that list show up in this group.
		this.argumentList = v;

	}

	@Override
	public void init() {
		// Only null is replaced, so an empty or filled list from JSON or the setter survives init.
		if (argumentList == null) {
			argumentList = new ArrayList<>();
		}
	}

}
