/*
 * Records a generated resource as two strings, a report URI and an external reference name, both
 * read and written as JSON under the "@element" type "GeneratedResource". No value is checked or
 * derived here. init only runs the inherited set-up, so each string stays null until it is set.
 */
package com.ralnoro.bireport.models.rom.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomGeneratedResourceInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomGeneratedResource.ElementName)
public class RomGeneratedResource extends RomReportElement implements RomGeneratedResourceInterface {

	public RomGeneratedResource() {
	}
	public static final String ElementName = "GeneratedResource";

	/**
	 * The explicit JSON names match the field names, so renaming a field in Java leaves the JSON
	 * keys unchanged.
	 */
	@JsonProperty("reportUri")
	private String reportUri;
	@JsonProperty("externalReferenceName")
	private String externalReferenceName;
	@Override
	@JsonProperty("reportUri")
	public String getReportUri() {
		return reportUri;
	}
	@Override
	@JsonProperty("reportUri")
	public void setReportUri(String reportUri) {
		this.reportUri = reportUri;
	}
	@Override
	@JsonProperty("externalReferenceName")
	public String getExternalReferenceName() {
		return externalReferenceName;
	}
	@Override
	@JsonProperty("externalReferenceName")
	public void setExternalReferenceName(String externalReferenceName) {
		this.externalReferenceName = externalReferenceName;
	}
	@Override
	public void init() {
		super.init();
	}


}
