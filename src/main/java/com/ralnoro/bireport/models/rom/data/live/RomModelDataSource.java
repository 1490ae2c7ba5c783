/*
 * Report-model element that Jackson binds to and from JSON when "@element" is "ModelDataSource".
 * It holds a name, a CAS resource and five optional code blocks: main, prepend, append, export
 * prepend and export append. Each value sits in a private field and is reached through a getter
 * and setter pair required by the implemented interfaces. The field and both accessors carry the
 * same JSON key, so each key maps to one property. No defaults are set, so any block absent from
 * the input stays null after init().
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportPrependCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomPrependCode;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataResourceContainerInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomModelDataSourceInterface;

/**
 * ModelDataSource
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ModelDataSource")
public class RomModelDataSource
extends RomReportElement
implements RomModelDataSourceInterface, RomUniquelyNamedElementInterface, RomDataResourceContainerInterface
{
	final public static String ElementName = "ModelDataSource";

	@JsonProperty("name")
	private String name; // Name
	
	@JsonProperty("casResource")
	private RomCasResource casResource;
	
	@JsonProperty("code")
	private RomCode code; // Code

	@JsonProperty("prependCode")
	private RomPrependCode prependCode; // Code

	@JsonProperty("appendCode")
	private RomAppendCode appendCode; // Code

	/**
	 * The JSON key is "exportExportPrependCode", not "exportPrependCode". The accessors at
	 * getExportPrependCode and setExportPrependCode use the same key, so renaming it in one place
	 * alone would split it into two JSON properties and change the stored format.
	 */
	@JsonProperty("exportExportPrependCode")
	private RomExportPrependCode exportExportPrependCode;

	@JsonProperty("exportAppendCode")
	private RomExportAppendCode exportAppendCode;

	@JsonProperty("name")
	@Override
	public String getName() {
		return name;
	}

	@JsonProperty("name")
	@Override
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("casResource")
	@Override
	public RomCasResource getCasResource() {
		return casResource;
	}

	@JsonProperty("casResource")
	@Override
	public void setCasResource(RomCasResource casResource) {
		this.casResource = casResource;
	}

	@JsonProperty("code")
	@Override
	public RomCode getCode() {
		return code;
	}

	@JsonProperty("code")
	@Override
	public void setCode(RomCode code) {
		this.code = code;
	}

	@JsonProperty("prependCode")
	@Override
	public RomPrependCode getPrependCode() {
		return prependCode;
	}

	@JsonProperty("prependCode")
	@Override
	public void setPrependCode(RomPrependCode prependCode) {
		this.prependCode = prependCode;
	}

	@JsonProperty("appendCode")
	@Override
	public RomAppendCode getAppendCode() {
		return appendCode;
	}

	@JsonProperty("appendCode")
	@Override
	public void setAppendCode(RomAppendCode appendCode) {
		this.appendCode = appendCode;
	}

	@JsonProperty("exportExportPrependCode")
	@Override
	public RomExportPrependCode getExportPrependCode() {
		return exportExportPrependCode;
	}

	@JsonProperty("exportExportPrependCode")
	@Override
	public void setExportPrependCode(RomExportPrependCode exportExportPrependCode) {
		this.exportExportPrependCode = exportExportPrependCode;
	}

	@JsonProperty("exportAppendCode")
	@Override
	public RomExportAppendCode getExportAppendCode() {
		return exportAppendCode;
	}

	@JsonProperty("exportAppendCode")
	@Override
	public void setExportAppendCode(RomExportAppendCode exportAppendCode) {
		this.exportAppendCode = exportAppendCode;
	}

	/**
	 * Only delegates to the base class; nothing is defaulted here, so null code blocks and a null
	 * name survive initialisation.
	 */
	@Override
	public void init() {
		super.init();
	}

}
