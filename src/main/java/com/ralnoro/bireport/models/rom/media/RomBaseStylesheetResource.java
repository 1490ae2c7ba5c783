/*
 * Describes the base stylesheet a media scheme builds on, given as a theme name and a file
 * reference, under "@element" "BaseStylesheetResource". No field gets a default, so both may be
 * null after init.
 */
package com.ralnoro.bireport.models.rom.media;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.media.RomBaseStylesheetResourceInterface;

/**
 * Report model "BaseStylesheetResource" element.
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("BaseStylesheetResource")
public class RomBaseStylesheetResource extends RomReportElement implements RomBaseStylesheetResourceInterface {
	public static final String ElementName = "BaseStylesheetResource";
	
	/**
	 * The explicit "theme" name equals the Java name, so the JSON key is the same as the bare
	 * annotation on file would give.
	 */
	@JsonProperty(value="theme")
	private String theme;
	@JsonProperty
	private String file;


	@Override
	@JsonProperty(value="theme")
	public String getTheme() {
		return theme;
	}

	@Override
	@JsonProperty(value="theme")
	public void setTheme(String theme) {
		this.theme = theme;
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

	/**
	 * Overridden only to run the parent init; nothing here is defaulted.
	 */
	@Override
	public void init() {
		super.init();
	}

}
