/*
 * Describes a visual that runs a SAS process, named by a file and given a set of parameter values.
 * The RomParameterValues wrapper is hidden from JSON. Its inner list is written and read directly
 * under parameterValues through getParameterValueList and setParameterValueList, so the JSON holds
 * a flat list without the wrapper object.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomSASProcessContainerInterface;
import com.ralnoro.bireport.models.rom.storedprocess.RomAbstractParameterValue;
import com.ralnoro.bireport.models.rom.storedprocess.RomParameterValues;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("SASProcessContainer")
public class RomSASProcessContainer extends RomVisualElement implements RomSASProcessContainerInterface {

	public static final String ElementName = "SASProcessContainer";

	private @JsonProperty String file;
	private @JsonIgnore RomParameterValues parameterValues;

	@Override
	@JsonProperty
	public String getFile() {
		return file;
	}

	@Override
	@JsonProperty
	public void setFile(String file) {
		this.file = file;
	}

	@Override
	@JsonIgnore
	public RomParameterValues getParameterValues() {
		return parameterValues;
	}

	@Override
	@JsonIgnore
	public void setParameterValues(RomParameterValues parameterValues) {
		this.parameterValues = parameterValues;
	}

	// Serializes the parameter value list directly as "parameterValues"
	public @JsonProperty("parameterValues") List<RomAbstractParameterValue> getParameterValueList() {
		// With no wrapper the property is written as null, not as an empty list.
		if (parameterValues != null) {
			return parameterValues.getParameterValueList();
		} else {
			return null;
		}
	}

	public @JsonProperty("parameterValues") void setParameterValueList(List<RomAbstractParameterValue> valueList) {
		// The wrapper is created on first use during reading, so any document that contains
		// parameterValues leaves a non-null wrapper afterward, even when the list passed in is
		// null.
		if (parameterValues == null) {
			parameterValues = new RomParameterValues();
		}
		parameterValues.setParameterValueList(valueList);
	}

	@Override
	public void init() {
		super.init();
	}

}
