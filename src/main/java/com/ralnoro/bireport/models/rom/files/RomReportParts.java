/*
 * Container element for RomReportPart entries, tagged ReportParts in "@element" and carrying
 * JsonListCollapse. After init, the list is never null.
 */
package com.ralnoro.bireport.models.rom.files;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.files.RomReportPartsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "ReportParts")
@JsonListCollapse
public class RomReportParts extends RomReportElement implements RomReportPartsInterface {

	public static final String ElementName = "ReportParts";

	/**
	 * The setter stores the caller's own list rather than a copy. It may also set null, which the
	 * next init call replaces.
	 */
	private List<RomReportPart> reportPartList;

	@Override
	public List<RomReportPart> getReportPartList() {
		return reportPartList;
	}
	@Override
	public void setReportPartList(List<RomReportPart> reportPartList) {
		this.reportPartList = reportPartList;
	}

	@Override
	public void init() {
		super.init();
		// Called after the parent's init. A list that is already present, even an empty one, is
		// left unchanged.
		if (reportPartList == null) reportPartList = new ArrayList<>();
	}
}
