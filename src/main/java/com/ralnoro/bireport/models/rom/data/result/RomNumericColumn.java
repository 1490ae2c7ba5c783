/*
 * Adds a data type string to the shared result-column fields of RomAbstractResultColumn and is
 * tagged "NumericColumn" in the "@element" JSON property, so it is written and recognised under
 * that name. Its init adds nothing beyond the parent's initialisation.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.result.RomNumericColumnInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomNumericColumn.ElementName)
public class RomNumericColumn
	extends RomAbstractResultColumn
	implements RomNumericColumnInterface {

	public static final String ElementName = "NumericColumn";

	@JsonProperty
	private String dataType;

	@Override
	@JsonProperty
	public String getDataType() {
		return dataType;
	}

	@Override
	@JsonProperty
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Override
	public void init() {
		super.init();
	}

}
