/*
 * One export setting made of three optional strings, key, value and content, each null until set.
 * Jackson maps them to JSON properties of those names and writes "@element" as Export_Property.
 * RomExport keeps a list of these.
 */
package com.ralnoro.bireport.models.rom.export;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.export.RomExportPropertyInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "Export_Property")
public class RomExportProperty extends RomReportElement implements RomExportPropertyInterface {

	public static final String ElementName = "Export_Property";

	/**
	 * Named propertyKey in Java but "key" in JSON. The same name is repeated on the field, getter
	 * and setter so that reading and writing agree.
	 */
	@JsonProperty("key")
	private String propertyKey = null;
	@JsonProperty("value")
	private String value = null;
	/**
	 * Content is a separate string from value, and nothing here checks or links the two, so
	 * either, both or neither may be set.
	 */
	@JsonProperty("content")
	private String content = null;

	@Override
	@JsonProperty("content")
	public String getContent() {
		return this.content;
	}
	
	@Override
	@JsonProperty("content")
	public void setContent(String content) {
		this.content = content;
	}

	@Override
	@JsonProperty("key")
	public String getPropertyKey() {
		return this.propertyKey;
	}

	@Override
	@JsonProperty("key")
	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	@Override
	@JsonProperty("value")
	public String getValue() {
		return this.value;
	}

	@Override
	@JsonProperty("value")
	public void setValue(String value) {
		this.value = value;
	}
}
