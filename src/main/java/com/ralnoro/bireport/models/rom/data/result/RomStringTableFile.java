/*
 * Holds one string-table file entry of a result: its format, its row count and a file reference,
 * each read and written by Jackson through plain getters and setters. Jackson writes the type name
 * "StringTableFile" into an "@element" property, which lets this element be told apart from its
 * siblings when the JSON is read back.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.result.RomStringTableFileInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomStringTableFile.ElementName)
public class RomStringTableFile extends RomAbstractObjectLevelElement implements RomStringTableFileInterface{
	
	public static final String ElementName = "StringTableFile";
	
	@JsonProperty
	private String format = null;
	
	@JsonProperty
	private int rowCount = 0;
	
	@JsonProperty
	private String file = null;

	public RomStringTableFile() {
	}

	@JsonProperty
	public String getFormat() {
		return format;
	}

	@JsonProperty
	public void setFormat(String format) {
		this.format = format;
	}

	@JsonProperty
	public int getRowCount() {
		return rowCount;
	}

	@JsonProperty
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	@JsonProperty
	public String getFile() {
		return file;
	}

	@JsonProperty
	public void setFile(String file) {
		this.file = file;
	}
}
