/*
 * Describes one named generated table with a purpose and a lifetime, all kept as plain strings
 * with no checks. Jackson writes the tag "GeneratedTable" in "@element" and maps the three fields
 * to keys of the same name through the annotated accessors. Apart from the lifetime field it has
 * the same shape as RomGeneratedData and takes part in the same subtype list.
 */
package com.ralnoro.bireport.models.rom.data.live.generated;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.generated.RomGeneratedTableInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("GeneratedTable")
public class RomGeneratedTable extends RomReportElement
	implements RomGeneratedTableInterface, RomUniquelyNamedElementInterface
	,RomReferenceValueContentsInterface, RomGeneratedItemInterface
{
	public static final String ElementName = "GeneratedTable";
	
	@JsonProperty("purpose")
	private String purpose;

	@JsonProperty("name")
	private String name;

	/**
	 * Free text; this class neither parses nor validates it, so any meaning comes from the code
	 * that reads it.
	 */
	@JsonProperty("lifetime")
	private String lifetime;

	public RomGeneratedTable (){
		super();
	}

	@Override
	@JsonProperty("purpose")
	public String getPurpose() {
		return purpose;
	}

	@Override
	@JsonProperty("purpose")
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	@Override
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@JsonProperty("lifetime")
	public String getLifetime() {
		return lifetime;
	}

	@Override
	@JsonProperty("lifetime")
	public void setLifetime(String lifetime) {
		this.lifetime = lifetime;
	}

	/**
	 * Only the base setup runs; purpose, name and lifetime stay null when their keys are missing
	 * from JSON.
	 */
	@Override
	public void init() {
		super.init();
		
		// Nothing yet
	}
	
}
