/*
 * Models an argument whose content is a list of values, each tagged by its own "@element" id. It
 * can sit in an argument list or in a group, like a plain argument. init guarantees the value list
 * is not null.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentGroupChildInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomListArgumentInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ListArgument")
public class RomListArgument extends RomReportElement implements RomListArgumentInterface, RomArgumentsChildInterface, RomArgumentGroupChildInterface {
	public static final String ElementName = "ListArgument";

	@JsonProperty
	private String purpose;

	@JsonProperty
	private List<RomArgumentValueInterface> argumentValueList;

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
	@JsonProperty
	public List<RomArgumentValueInterface> getArgumentValueList() {
		return this.argumentValueList;
	}

	@Override
	@JsonProperty
	public void setArgumentValueList(List<RomArgumentValueInterface> v) {
		// Stores the given reference without copying; passing null undoes what init set up until
		// init runs again.
		this.argumentValueList = v;

	}

	@Override
	public void init() {
		// Only a null list is replaced with an empty one, so values set before init are kept.
		if (argumentValueList == null) {
			argumentValueList = new ArrayList<>();
		}
	}

}
