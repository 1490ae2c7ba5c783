/*
 * Names the resource a live data target points at through three optional slots: a CAS resource, a
 * generated resource and an in-memory resource. Each slot is serialized under its own fixed JSON
 * property name, and the class places no limit on how many of the slots are filled.
 */
package com.ralnoro.bireport.models.rom.data.live.mapping;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomTargetInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Target")
public class RomTarget extends RomReportElement implements RomTargetInterface {
	public static final String ElementName = "Target";

	/**
	 * Each of the three resource fields is independent; setting one does not clear the others, and
	 * an unset one stays null.
	 */
	@JsonProperty("casResource")
	private RomCasResource casResource;

	@JsonProperty("generatedResource")
	private RomGeneratedResource generatedResource;

	@JsonProperty("inMemoryResource")
	private RomInMemoryResource inMemoryResource;

	@Override
	@JsonProperty("casResource")
	public RomCasResource getCasResource() {
		return this.casResource;
	}

	@Override
	@JsonProperty("casResource")
	public void setCasResource(RomCasResource v) {
		this.casResource = v;

	}

	@Override
	@JsonProperty("generatedResource")
	public RomGeneratedResource getGeneratedResource() {
		return this.generatedResource;
	}

	@Override
	@JsonProperty("generatedResource")
	public void setGeneratedResource(RomGeneratedResource v) {
		this.generatedResource = v;

	}

	@Override
	@JsonProperty("inMemoryResource")
	public RomInMemoryResource getInMemoryResource() {
		return this.inMemoryResource;
	}

	@Override
	@JsonProperty("inMemoryResource")
	public void setInMemoryResource(RomInMemoryResource v) {
		this.inMemoryResource = v;

	}

	@Override
	public void init() {
		// Adds nothing to the base initialisation, so none of the resource fields gets a default
		// value.
		super.init();
	}
}
