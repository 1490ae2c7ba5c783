/*
 * Report element tagged "Partition" in JSON that holds two strings, a purpose and a value, with
 * plain accessors and no derived logic or defaults.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomPartitionInterface;

/**
 * Partition
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Partition")
public class RomPartition
extends RomReportElement
implements RomPartitionInterface
{
	final public static String ElementName = "Partition";

	@JsonProperty("purpose")
	private String purpose; // Purpose

	@JsonProperty
	private String value;

	@JsonProperty("purpose")
	@Override
	public String getPurpose() {
		return purpose;
	}

	@JsonProperty("purpose")
	@Override
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	@JsonProperty
	@Override
	public String getValue() {
		return value;
	}

	@JsonProperty
	@Override
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Only delegates to the base class, so purpose and value remain null when absent from the
	 * input.
	 */
	@Override
	public void init() {
		super.init();
	}

}
