/*
 * Carries the row and column visibility of a crosstab total, tagged Crosstab_Total in "@element",
 * in the same shape as the subtotal element. Each flag lives in a nullable Boolean, so an unset
 * value reads back as null rather than false. Jackson sees only the AsBoolean getters and the
 * setters, while the @JsonIgnore is-methods turn the field into a primitive through coerce.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomTotalInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonTypeName("Crosstab_Total")
public class RomTotal extends RomViewElement implements RomTotalInterface {
	public static final String ElementName = "Crosstab_Total";

	@JsonProperty("rowVisible")
	private Boolean rowVisible;
	@JsonProperty("columnVisible")
	private Boolean columnVisible;


	/**
	 * Declared in interface: RomTotalInterface
	 */
	@Override
	@JsonIgnore
    public boolean isRowVisible() {
        // Primitive view for callers. Coerce decides what an unset flag becomes, and the field
        // itself is left untouched.
        return coerce(this.rowVisible);
    }

    

	/**
	 * Declared in interface: RomTotalInterface
	 */
	@Override
    @JsonProperty("rowVisible")
	public Boolean isRowVisibleAsBoolean() {
        // Annotated explicitly because Jackson does not treat a Boolean-returning "is" method as a
        // getter on its own.
        return this.rowVisible;
    }

    

	/**
	 * Declared in interface: RomTotalInterface
	 */
	@Override
    @JsonProperty("rowVisible")
	public void setRowVisible(Boolean rowVisible) {
        this.rowVisible = rowVisible;
    }

    
	/**
	 * Declared in interface: RomTotalInterface
	 */
	@Override
	@JsonIgnore
    public boolean isColumnVisible() {
        return coerce(this.columnVisible);
    }

    

	/**
	 * Declared in interface: RomTotalInterface
	 */
	@Override
    @JsonProperty("columnVisible")
	public Boolean isColumnVisibleAsBoolean() {
        return this.columnVisible;
    }

    

	/**
	 * Declared in interface: RomTotalInterface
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
