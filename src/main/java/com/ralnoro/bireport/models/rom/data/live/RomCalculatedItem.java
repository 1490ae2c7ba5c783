/*
 * Data item computed from an expression, with a declared data type, read and written under the
 * element name "CalculatedItem". It adds these two JSON properties to what RomDataItem carries and
 * relies on the parent's init.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.iface.data.live.RomCalculatedItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CalculatedItem")    
@TypescriptCustom(overrideNoop = "externalReference")
public class RomCalculatedItem extends RomDataItem 
	implements RomCalculatedItemInterface {

    public static final String ElementName = "CalculatedItem";

	/**
	 * Kept as a free-form string; no value is checked or defaulted here.
	 */
	@JsonProperty
	private String dataType;
	/**
	 * Null until set by JSON or setExpression; nothing in this class builds or validates it.
	 */
	@JsonProperty
	private RomExpression expression;
	
	@Override
    public void init()
	{
		// No extra setup beyond the parent's.
		super.init();
	}
	
	/**
	 * Gets the expression.
	 * 
	 * @return the expression
	 */
	@Override
	@JsonProperty
	public RomExpression getExpression() {
		return expression;
	}
	
	/**
	 * Sets the expression.
	 * 
	 * @param expression
	 *            the new expression
	 */
    @Override
	@JsonProperty
	public void setExpression(RomExpression expression) {
		this.expression = expression;
	}
	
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
}
