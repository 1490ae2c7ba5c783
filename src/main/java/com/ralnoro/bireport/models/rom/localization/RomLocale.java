/*
 * Groups the localized strings of one locale: a locale identifier and the list of LocString
 * entries for it, tagged "Locale" in JSON.
 */
package com.ralnoro.bireport.models.rom.localization;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.localization.RomLocaleInterface;

import java.util.List;

/**
 * Report model "Locale" element.
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Locale")
public class RomLocale extends RomReportElement implements RomLocaleInterface {
	public static final String ElementName = "Locale";
	@JsonProperty
	private String locale;

	/**
	 * This class gives the list no default, so it stays null until it is set or read from JSON,
	 * and callers must allow for null.
	 */
	@JsonProperty
	private List<RomLocString> locStringList;

	@Override
	@JsonProperty
	public String getLocale() {
		return locale;
	}

	@Override
	@JsonProperty
	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Override
	@JsonProperty
	public List<RomLocString> getLocStringList() {
		return locStringList;
	}

	@Override
	@JsonProperty
	public void setLocStringList(List<RomLocString> locStringList) {
		this.locStringList = locStringList;
	}

}
