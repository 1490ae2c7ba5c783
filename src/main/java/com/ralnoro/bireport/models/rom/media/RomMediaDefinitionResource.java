/*
 * Points at a media definition through a single file reference, serialized under "@element"
 * "MediaDefinitionResource". TypescriptIgnoreType marks the whole type, where other classes here
 * mark single members with TypescriptIgnore. init() only runs the parent's init.
 */
package com.ralnoro.bireport.models.rom.media;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.media.RomMediaDefinitionResourceInterface;

/**
 * Report model "MediaDefinitionResource" element.
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("MediaDefinitionResource")
@TypescriptIgnoreType
public class RomMediaDefinitionResource extends RomReportElement implements RomMediaDefinitionResourceInterface {
	public static final String ElementName = "MediaDefinitionResource";
	
	/**
	 * No default; it stays null until set or read from JSON.
	 */
	@JsonProperty
	private String file;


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

	
	@Override
	public void init() {
		super.init();
	}

}
