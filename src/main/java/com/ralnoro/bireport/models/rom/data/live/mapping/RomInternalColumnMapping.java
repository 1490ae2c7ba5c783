/*
 * Maps one business item onto another within the report, for an internal data-source mapping.
 * Source and target each come as a pair: a name that Jackson writes and reads, and a resolved
 * RomBusinessItem that JSON ignores. After reading, both object fields are null until the object
 * setters are called. Nothing here keeps a name and its object in step. The "@element" tag is
 * "InternalColumnMapping".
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
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomInternalColumnMappingInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomInternalColumnMapping.ElementName)
public class RomInternalColumnMapping extends RomReportElement implements RomInternalColumnMappingInterface, RomInternallyReferringInterface {


	public RomInternalColumnMapping() {
	}
	public static final String ElementName = "InternalColumnMapping";

	/**
	 * Both names start as null, and a mapping read from JSON without "source" or "target" keeps
	 * null there.
	 */
	@TypescriptReference(by="byName", relation="source")
	@JsonProperty
	private String source = null;
	@TypescriptReference(by="byObject", relation="source")
	@JsonIgnore
	private RomBusinessItem sourceObject;
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byName", relation="source")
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
	 * Unlike the external column mapping, the target here is a business item name, not an external
	 * column reference.
	 */
	@TypescriptReference(by="byName", relation="target")
	@JsonProperty
	private String target = null;

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byName", relation="target")
	@JsonProperty
	public String getTarget() {
		return target;
	}
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byName", relation="target")
	@JsonProperty
	public void setTarget(String target) {
		this.target = target;
	}
	/**
	 * Set independently of target; changing either the name or the object does not touch the
	 * other.
	 */
	@TypescriptReference(by="byObject", relation="target")
	@JsonIgnore
	private RomBusinessItem targetObject;
	
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byObject", relation="target")
	@JsonIgnore
	public RomBusinessItem getTargetObject() {
		return targetObject;
	}
	
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by="byObject", relation="target")
	@JsonIgnore
	public void setTargetObject(RomBusinessItem targetObject) {
		this.targetObject = targetObject;
	}



}
