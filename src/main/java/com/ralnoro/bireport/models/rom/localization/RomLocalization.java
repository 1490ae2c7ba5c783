/*
 * Holds a report's localization settings: the current locale, a file reference, an original locale
 * and the list of Locale elements, each with its LocStrings. All are plain fields that Jackson
 * serializes under "@element" "Localization". Nothing here defaults or checks them, so any of them
 * may be null.
 */
package com.ralnoro.bireport.models.rom.localization;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.localization.RomLocalizationInterface;

import java.util.List;

/**
 * Report model "Localization" element.
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Localization")
public class RomLocalization extends RomReportElement implements RomLocalizationInterface {
	public static final String ElementName = "Localization";
	@JsonProperty
	private String currentLocale;
	@JsonProperty
	private String file;
	/**
	 * Written to JSON like the others, but it carries TypescriptIgnore on the field, getter and
	 * setter alike. That pairing is the one MediaTarget describes as visible to JSON and ignored
	 * by typescript.
	 */
	@JsonProperty
	@TypescriptIgnore
	private String originalLocale;
		
	@Override
	@JsonProperty 
	@TypescriptIgnore
	public String getOriginalLocale() { return originalLocale; } 
	
	@Override
	@JsonProperty 
	@TypescriptIgnore
	public void setOriginalLocale(String originalLocale) { this.originalLocale = originalLocale; }

	@Override
	@JsonProperty
	public String getCurrentLocale() {
		return currentLocale;
	}

	@Override
	@JsonProperty
	public void setCurrentLocale(String currentLocale) {
		this.currentLocale = currentLocale;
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
	 * Package-private unlike the other fields, yet still mapped by JsonProperty. No default list
	 * is created, so it is null until set.
	 */
	@JsonProperty
	List<RomLocale> localeList;

	@Override
	@JsonProperty
	public List<RomLocale> getLocaleList() {
		return localeList;
	}

	@Override
	@JsonProperty
	public void setLocaleList(List<RomLocale> localeList) {
		this.localeList = localeList;
	}

}
