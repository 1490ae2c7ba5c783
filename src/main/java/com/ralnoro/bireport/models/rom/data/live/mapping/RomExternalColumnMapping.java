/*
 * Maps one source business item onto a column of an external target, named by targetXref and
 * shaped by targetFormat. The source is held twice: as a name that Jackson reads and writes, and
 * as a resolved RomBusinessItem that JSON ignores. Only setSourceObject fills that object. The
 * class carries the "@element" tag "ExternalColumnMapping" and defines no init of its own, so the
 * inherited one applies.
 */
package com.ralnoro.bireport.models.rom.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomExternalColumnMappingInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomExternalColumnMapping.ElementName)
public class RomExternalColumnMapping extends RomReportElement implements RomExternalColumnMappingInterface, RomInternallyReferringInterface {

	public RomExternalColumnMapping() {
	}
	public static final String ElementName = "ExternalColumnMapping";

	/**
	 * Both target strings default to null and are written as given; nothing here checks them
	 * against a target.
	 */
	@JsonProperty
	private String targetXref = null;
	@JsonProperty
	private String targetFormat = null;

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byObject", relation="source")
	@JsonIgnore
	public RomBusinessItem getSourceObject() {
		return sourceObject;
	}
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byObject", relation="source")
	@JsonIgnore
	public void setSourceObject(RomBusinessItem sourceObject) {
		this.sourceObject = sourceObject;
	}

	/**
	 * Name of the source item; setSourceObject neither clears nor checks it, so the name and the
	 * object can disagree.
	 */
	@TypescriptReference(by="byName", relation="source", purpose="SourceVariable")
	@JsonProperty
	private String source = null;
	/**
	 * Declared after its accessors, but as a field it is initialized before any method can run, so
	 * getSourceObject returns null until the object is set.
	 */
	@TypescriptReference(by="byObject", relation="source", purpose="SourceVariable")
	@JsonIgnore
	private RomBusinessItem sourceObject = null;

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byName", relation="source", accessor="reference")
	@JsonProperty
	public String getSource() {
		return source;
	}
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byName", relation="source")
	@JsonProperty
	public void setSource(String source) {
		this.source = source;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public String getTargetXref() {
		return targetXref;
	}
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setTargetXref(String targetXref) {
		this.targetXref = targetXref;
	}
	@Override
	@JsonProperty
	public String getTargetFormat() {
		return targetFormat;
	}
	@Override
	@JsonProperty
	public void setTargetFormat(String targetFormat) {
		this.targetFormat = targetFormat;
	}

}
