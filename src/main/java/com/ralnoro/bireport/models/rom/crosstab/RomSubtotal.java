/*
 * Holds a crosstab subtotal's row and column visibility flags on top of the view-element base,
 * tagged Subtotal in the "@element" property. Each flag is kept as a nullable Boolean, which
 * Jackson reads and writes through the AsBoolean getter and the setter. The plain is-methods,
 * which Jackson ignores, give callers a primitive produced by coerce.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomSubtotalInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonTypeName("Subtotal")
public class RomSubtotal extends RomViewElement implements RomSubtotalInterface {
	public static final String ElementName = "Subtotal";

	
	@JsonProperty("rowVisible")
	private Boolean rowVisible;
	@JsonProperty("columnVisible")
	private Boolean columnVisible;


	/**
	 * Declared in interface: RomSubtotalInterface
	 */
	@Override
	@JsonIgnore
    public boolean isRowVisible() {
        // Reduced by coerce to a primitive so callers need no null check. The stored Boolean keeps
        // its null.
        return coerce(this.rowVisible);
    }

    

	/**
	 * Declared in interface: RomSubtotalInterface
	 */
	@Override
	@JsonProperty("rowVisible")
    public Boolean isRowVisibleAsBoolean() {
        // Jackson uses this as the "rowVisible" getter only because of the explicit annotation,
        // since a Boolean-returning "is" method is not picked up by default.
        return this.rowVisible;
    }

    

	/**
	 * Declared in interface: RomSubtotalInterface
	 */
	@Override
	@JsonProperty("rowVisible")
	public void setRowVisible(Boolean rowVisible) {
        this.rowVisible = rowVisible;
    }

    
	/**
	 * Declared in interface: RomSubtotalInterface
	 */
	@Override
	@JsonIgnore
    public boolean isColumnVisible() {
        return coerce(this.columnVisible);
    }

	/**
	 * Declared in interface: RomSubtotalInterface
	 */
	@Override
	@JsonProperty("columnVisible")
    public Boolean isColumnVisibleAsBoolean() {
        return this.columnVisible;
    }

    
	/**
	 * Declared in interface: RomSubtotalInterface
	 */
	@Override
	@JsonProperty("columnVisible")
	public void setColumnVisible(Boolean columnVisible) {
        this.columnVisible = columnVisible;
    }


	@Override
	public void init() {
		super.init();
	}
	

	
	

}
