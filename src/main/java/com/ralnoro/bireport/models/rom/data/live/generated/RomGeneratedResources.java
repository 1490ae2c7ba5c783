/*
 * Groups a report's generated data items and generated tables into two lists, written under the
 * JSON keys "generatedData" and "generatedTable". Reading can leave either list null when its key
 * is absent. init replaces any null list with an empty ArrayList, so callers that run after init
 * can iterate without a null check. The setters store the caller's list object itself rather than
 * a copy.
 */
package com.ralnoro.bireport.models.rom.data.live.generated;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.generated.RomGeneratedResourcesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("GeneratedResources")
public class RomGeneratedResources extends RomReportElement
	implements RomGeneratedResourcesInterface
{
	public static final String ElementName = "GeneratedResources";
	
	/**
	 * The element type is the concrete class, so each entry is read as RomGeneratedData.
	 */
	@JsonProperty("generatedData")
	private List<RomGeneratedData> generatedDataList;

	@JsonProperty("generatedTable")
	private List<RomGeneratedTable> generatedTableList;

	@Override
	@JsonProperty("generatedData")
	public List<RomGeneratedData> getGeneratedDataList() {
		return generatedDataList;
	}

	@Override
	@JsonProperty("generatedData")
	public void setGeneratedDataList(List<RomGeneratedData> generatedDataList) {
		this.generatedDataList = generatedDataList;
	}

	@Override
	@JsonProperty("generatedTable")
	public List<RomGeneratedTable> getGeneratedTableList() {
		return generatedTableList;
	}

	@Override
	@JsonProperty("generatedTable")
	public void setGeneratedTableList(List<RomGeneratedTable> generatedTableList) {
		this.generatedTableList = generatedTableList;
	}

	/**
	 * Must run after deserialization for the empty-list defaults to apply; before that, either
	 * getter may return null.
	 */
	@Override
	public void init() {
		super.init();
	
		// The lists are checked separately because a document carrying only one key still leaves
		// the other one null.
		if (generatedDataList == null)
			generatedDataList = new ArrayList<RomGeneratedData>();
		if (generatedTableList == null)
			generatedTableList = new ArrayList<RomGeneratedTable>();
	}
	
}
