/*
 * A result column of string type that adds an optional maximum length to the base column. The
 * length is mapped to JSON as "maxLength", and the column carries the "@element" type name
 * "StringColumn", the same as ElementName.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.result.RomStringColumnInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("StringColumn")
public class RomStringColumn extends RomAbstractResultColumn implements RomStringColumnInterface {
	public static final String ElementName = "StringColumn";

	@JsonProperty("maxLength")
	private Integer maxLength;


	/**
	 * Primitive view through coerce, hidden from JSON. The Integer getter is the one bound to
	 * "maxLength", so an unset length is left out of the output.
	 */
	@Override
    @JsonIgnore
	public int getMaxLength() {
		return coerce(maxLength);
	}

	@Override
    @JsonProperty("maxLength")
    public Integer getMaxLengthAsInteger() {
    	return maxLength;
    }

	@Override
    @JsonProperty("maxLength")
    public void setMaxLength(Integer maxLength) {
    	this.maxLength = maxLength;
    }
	
	/**
	 * Hidden from JSON so that Jackson binds only the Integer overload as the maxLength setter;
	 * this overload autoboxes for callers holding an int.
	 */
	@Override
	@JsonIgnore
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void init() {
		super.init();
	}
}
