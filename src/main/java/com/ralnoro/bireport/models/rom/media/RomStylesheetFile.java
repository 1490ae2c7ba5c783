/*
 * Refers to an external stylesheet by file. It is one of the three styling sources a MediaScheme
 * holds, next to the base resource and the inline Stylesheet. It is serialized under "@element"
 * "StylesheetFile"; file has no default, and init() only calls the parent.
 */
package com.ralnoro.bireport.models.rom.media;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.media.RomStylesheetFileInterface;

/**
 * Report model "StylesheetFile" element.
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("StylesheetFile")
public class RomStylesheetFile extends RomReportElement implements RomStylesheetFileInterface  {
	public static final String ElementName = "StylesheetFile";
	/**
	 * Null until set or read from JSON.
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
