/*
 * Holds one named piece of generated data with a free-text purpose, as a report element that
 * Jackson reads and writes. The "@element" property carries the tag "GeneratedData", so a reader
 * expecting RomGeneratedItemInterface can choose this class. Both fields map to JSON keys of the
 * same name through the annotated accessors.
 */
package com.ralnoro.bireport.models.rom.data.live.generated;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.generated.RomGeneratedDataInterface;

/**
 * The same tag is also listed in RomGeneratedItemInterface's subtype list, so renaming it needs
 * both places changed.
 */
@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("GeneratedData")
public class RomGeneratedData extends RomReportElement
	implements RomGeneratedDataInterface, RomUniquelyNamedElementInterface
	,RomReferenceValueContentsInterface, RomGeneratedItemInterface
{
	public static final String ElementName = "GeneratedData";
	
	@JsonProperty("purpose")
	private String purpose;

	@JsonProperty("name")
	private String name;

	public RomGeneratedData (){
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

	/**
	 * Only the base setup runs; purpose and name get no defaults and stay null when their keys are
	 * absent.
	 */
	@Override
	public void init() {
		super.init();
		
		// Nothing yet
	}
	
}
