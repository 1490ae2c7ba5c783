/*
 * Holds one parameter in a saved history state: a prompt, a data type and the value it contains,
 * each a JSON-mapped string. The JSON type id written into @element is Parameter_State, which also
 * matches ElementName.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomParameterInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "Parameter_State")
public class RomParameter extends RomReportElement implements RomParameterInterface {
	/** XML element Name */
	public static final String ElementName = "Parameter_State";

	@JsonProperty()
	private String prompt;
	@JsonProperty()
	private String dataType;
	@JsonProperty()
	private String containedValue;

	@Override
	@JsonProperty()
	public String getPrompt() {
		return this.prompt;
	}

	@Override
	@JsonProperty
	public void setPrompt(String newPrompt) {
		this.prompt = newPrompt;
	}

	@Override
	@JsonProperty()
	public String getDataType() {
		return this.dataType;
	}

	@Override
	@JsonProperty
	public void setDataType(String newDataType) {
		this.dataType = newDataType;
	}
	/**
	 * Values that Utils.isEmpty treats as empty are returned as null. Callers therefore see one
	 * "no value" form, while the field itself keeps whatever the setter stored.
	 */
	@Override
	@JsonProperty()
	public String getContainedValue() {
		if (Utils.isEmpty(this.containedValue)) {
			return null;
		}
		return this.containedValue ;
	}

	@Override
	@JsonProperty
	public void setContainedValue(String newContainedValue) {
		this.containedValue = newContainedValue ;
	}
}
