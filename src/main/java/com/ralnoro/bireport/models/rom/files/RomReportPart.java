/*
 * Names one report part and the file it refers to, as two nullable strings that Jackson writes as
 * "name" and "file", next to "@element": "ReportPart". It also satisfies
 * RomUniquelyNamedElementInterface through getName and setName.
 */
package com.ralnoro.bireport.models.rom.files;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.files.RomReportPartInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "ReportPart")
public class RomReportPart extends RomReportElement implements RomUniquelyNamedElementInterface, RomReportPartInterface {

	public static final String ElementName = "ReportPart";

	/**
	 * Starts as null. setName stores any value it is given, including null or a repeated name,
	 * because no check is made here.
	 */
	@JsonProperty
	private String name = null;
	@JsonProperty
	private String file = null;

	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@JsonProperty
	public String getFile() {
		return file;
	}

	@Override
	@JsonProperty
	public void setFile(String file) {
		this.file = file;
	}
}
