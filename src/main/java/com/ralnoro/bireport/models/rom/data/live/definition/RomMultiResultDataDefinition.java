/*
 * A data definition that holds several result definitions, read and written under
 * "MultiResultDataDefinition", and that also carries the uniquely-named element interface. It has
 * no init override, so nothing in this class turns a null result list into an empty one.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomMultiResultDataDefinitionInterface;

import java.util.List;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomMultiResultDataDefinition.ElementName)
@TypescriptIgnoreType
public class RomMultiResultDataDefinition extends RomDataDefinition implements
		RomMultiResultDataDefinitionInterface, RomUniquelyNamedElementInterface {

	public static final String ElementName = "MultiResultDataDefinition";

	/**
	 * Holds the list reference passed to the setter or built by Jackson.
	 */
	@JsonProperty
	private List<RomResultDefinition> resultDefinitionList;

	@Override
	@JsonProperty
	public List<RomResultDefinition> getResultDefinitionList() {
		// Returns that same reference, not a copy, so changes through it reach this definition.
		return resultDefinitionList;
	}

	@Override
	@JsonProperty
	public void setResultDefinitionList(
			List<RomResultDefinition> ResultDefinitionList) {
		this.resultDefinitionList = ResultDefinitionList;
	}

}
