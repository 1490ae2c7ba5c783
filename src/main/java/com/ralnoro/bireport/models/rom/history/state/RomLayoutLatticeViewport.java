/*
 * Stores one lattice viewport of a graph state: a dimension, the column and row axis indices, and
 * a min/max range. Every numeric value is held boxed, so a value missing from JSON stays null.
 * Each has a boxed getter and setter that are annotated for JSON, plus primitive overloads that
 * Jackson ignores. Writing through either setter updates the same field, and the JSON type id is
 * LayoutLatticeViewport.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.history.state.RomLayoutLatticeViewportInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value="LayoutLatticeViewport")
public class RomLayoutLatticeViewport extends RomReportElement implements RomLayoutLatticeViewportInterface, RomGraphStateViewportsInterface {
	/** XML element Name */
	public static final String ElementName = "LayoutLatticeViewport";

	@JsonProperty()
	private String dimension;

	/**
	 * Integer rather than int, so an absent index is distinguishable from index 0. The same-named
	 * Integer accessors are the JSON route for these indices.
	 */
	@JsonProperty("columnAxisIndex")
	private Integer columnAxisIndex;
	@JsonProperty("rowAxisIndex")
	private Integer rowAxisIndex;
	
	@JsonProperty("min")
	private Double min;	
	@JsonProperty("max")
	private Double max;	
	
	@Override
	@JsonProperty()
	public String getDimension() {
		return this.dimension;
	}

	@Override
	@JsonProperty
	public void setDimension(String dim) {
		this.dimension = dim;
	} 
	
	/**
	 * Gives callers a plain int by passing the nullable field through coerce. It is ignored by
	 * Jackson because getColumnAxisIndexAsInteger already supplies columnAxisIndex.
	 */
	@JsonIgnore
	@Override
	public int getColumnAxisIndex() {
		return coerce(this.columnAxisIndex) ;
	}

	@JsonProperty("columnAxisIndex")
	@Override
	public Integer getColumnAxisIndexAsInteger() {
		return this.columnAxisIndex;
	}

	@JsonProperty("columnAxisIndex")
	@Override
	public void setColumnAxisIndex(Integer caxisi) {
		this.columnAxisIndex = caxisi;
	}
	
	/**
	 * The int argument is autoboxed, so after this call the field is never null. JsonIgnore leaves
	 * setColumnAxisIndex(Integer) as the only setter Jackson uses for this property.
	 */
	@JsonIgnore
	@Override
	public void setColumnAxisIndex(int caxisi) {
		this.columnAxisIndex = caxisi ;
	}

	@JsonIgnore
	@Override
	public int getRowAxisIndex() {
		return coerce(this.rowAxisIndex);
	}

	@JsonProperty("rowAxisIndex")
	@Override
	public Integer getRowAxisIndexAsInteger() {
		return this.rowAxisIndex;
	}

	@JsonProperty("rowAxisIndex")
	@Override
	public void setRowAxisIndex(Integer raxisi) {
		this.rowAxisIndex = raxisi;
	}
	
	@JsonIgnore
	@Override
	public void setRowAxisIndex(int raxisi) {
		this.rowAxisIndex = raxisi;
	}
	
	/**
	 * The range getters follow the same pattern as the axis indices. Primitive results go through
	 * coerce, and JSON reads and writes min and max only through the Double accessors.
	 */
	@JsonIgnore
	@Override
	public double getMin() {
		return coerce(this.min);
	}	

	@JsonProperty("min")
	@Override
	public Double getMinAsDouble() {
		return this.min;
	}	
	
	@JsonProperty("min")	
	@Override
	public void setMin(Double newMin) {
		this.min = newMin;
	}

	@JsonIgnore	
	@Override
	public void setMin(double newMin) {
		this.min = newMin;
	}
		
	@JsonIgnore
	@Override	
	public double getMax() {
		return coerce(this.max);
	}
	
	@JsonProperty("max")	
	@Override
	public Double getMaxAsDouble() {
		return this.max;
	}	
	

	@JsonProperty("max")		
	@Override
	public void setMax(Double newMax) {
		this.max = newMax;

    }
	
	@JsonIgnore
	@Override
	public void setMax(double newMax) {
		this.max = newMax;


    }	
}
