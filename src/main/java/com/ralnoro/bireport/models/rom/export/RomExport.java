/*
 * Export element holding a destination string and its list of RomExportProperty settings. Jackson
 * maps both to JSON properties of the same names and writes "@element" as Export. The accessors
 * implement RomExportInterface.
 */
package com.ralnoro.bireport.models.rom.export;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.export.RomExportInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "Export")
public class RomExport extends RomReportElement implements RomExportInterface {

	public static final String ElementName = "Export";

	@JsonProperty
	private String destination;
	/**
	 * This may be null until init runs, or after null is passed to the setter. The setter keeps
	 * the caller's list rather than copying it.
	 */
	@JsonProperty
	private List<RomExportProperty> exportPropertyList;
	
	@Override
	@JsonProperty
	public String getDestination() {
		return destination;
	}
	@Override
	@JsonProperty
	public void setDestination(String destination) {
		this.destination = destination;
	}

	@Override
	@JsonProperty
	public List<RomExportProperty> getExportPropertyList() {
		return exportPropertyList;
	}
	@Override
	@JsonProperty
	public void setExportPropertyList(List<RomExportProperty> exportPropertyList) {
		this.exportPropertyList = exportPropertyList;
	}

	@Override
	public void init() {
		super.init();
		// Runs after the parent's init and fills the list only when it is absent, so a list read
		// from JSON is kept as it is.
		if (exportPropertyList == null) exportPropertyList = new ArrayList<>();
	}
}
