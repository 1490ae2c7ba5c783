/*
 * Container element holding RomExport entries, tagged ExportProperties in "@element" and carrying
 * the JsonListCollapse annotation. Its init guarantees a non-null list.
 */
package com.ralnoro.bireport.models.rom.export;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.export.RomExportPropertiesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "ExportProperties")
@JsonListCollapse
public class RomExportProperties extends RomReportElement implements RomExportPropertiesInterface {

	public static final String ElementName = "ExportProperties";

	/**
	 * Unlike the fields of RomExport, this field has no Jackson annotation, and only its public
	 * getter and setter pair exposes it. The setter stores the given reference, so later changes
	 * to the caller's list show up here.
	 */
	private List<RomExport> exportList;

	@Override
	public List<RomExport> getExportList() {
		return exportList;
	}

	@Override
	public void setExportList(List<RomExport> exportList) {
		this.exportList = exportList;
	}

	@Override
	public void init() {
		super.init();
		// Null is replaced with an empty list only here, so the getter can return null before init
		// runs.
		if (exportList == null) exportList = new ArrayList<>();
	}
}
