/*
 * Rom bean (DTO) for a spark value cell visual: a data cell visual that carries one type string.
 * Jackson tags it with "@element" set to SparkValue so it can be read back as this class.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomSparkValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "SparkValue")
public class RomSparkValue extends RomAbstractDataCellVisual implements RomSparkValueInterface {
	public static final String ElementName = "SparkValue";

    @JsonProperty private String type;

    @Override
	@JsonProperty public String getType() { return type; }

    @Override
	@JsonProperty public void setType(String value) { this.type = value; }

	/**
	 * Adds nothing to the parent's setup; type is left as read.
	 */
	@Override
	public void init() {
	    super.init();
	}
}
