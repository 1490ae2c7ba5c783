package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomParameterInterface;

/**
 * Java version of the `Result_Parameter` ROM element type.
 * 
 * <p>Attributes:<br>
 *   value String The value of the parameter.<br>
 *   dataType String The data type of the parameter.<br>
 *   label String The label of the parameter.<br>
 *   prompt String<br>
 *   format String The format of the parameter.</p>
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomReportElement}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomParameter.ElementName)
@JsonPropertyOrder({
	"label",
	"dataType",
	"prompt",
	"format",
	"value"
})
public class RomParameter extends RomReportElement
	implements RomParameterInterface, RomLabeledElementInterface {
	// Matches the "@element" type id used in JSON for this class.
	public static final String ElementName = "Result_Parameter";

	// The field names are prefixed, so the annotations fix the JSON names at label, prompt,
	// dataType, format and value.
	@JsonProperty("label")
	private String _label;
	@Override
	@JsonProperty("label")
	public String getLabel() { return _label; }
	@Override
	@JsonProperty("label")
	public void setLabel(String label) { _label = label; }

	@JsonProperty("prompt")
	private String _prompt;
	@Override
	@JsonProperty("prompt")
	public String getPrompt() { return _prompt; }
	@Override
	@JsonProperty("prompt")
	public void setPrompt(String prompt) { _prompt = prompt; }

	@JsonProperty("dataType")
	private String _dataType;
	@Override
	@JsonProperty("dataType")
	public String getDataType() { return _dataType; }
	@Override
	@JsonProperty("dataType")
	public void setDataType(String dataType) { _dataType = dataType; }

	@JsonProperty("format")
	private String _format;
	// Carries no annotation; the JSON name "format" comes only from the field's annotation.
	@Override
	public String getFormat() { return _format; }
	@Override
	public void setFormat(String format) { _format = format; }

	// Stored in JSON as "value" while the Java accessors use containedValue.
	@JsonProperty("value")
	private String _containedValue;
	@Override
	@JsonProperty("value")
	public String getContainedValue() { return _containedValue; }
	@Override
	@JsonProperty("value")
	public void setContainedValue(String containedValue) { this._containedValue = containedValue; }
}
