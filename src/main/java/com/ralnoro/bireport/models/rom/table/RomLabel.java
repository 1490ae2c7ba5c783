/*
 * Represents a table column label as simple text that carries layout data: column and row spans,
 * visibility, stacking and position. Each numeric or boolean setting is stored as a nullable
 * wrapper so an unset value can be left out of JSON. A primitive getter, ignored by Jackson,
 * converts it through coerce. Spans pass 1 and visibility passes true to coerce, while stacked
 * passes no explicit value.
 */
package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.table.RomLabelInterface;
import com.ralnoro.bireport.models.rom.text.RomAbstractSimpleText;

/**
 * The report element for a column label.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element") 
@JsonSubTypes({
	// Registers this class under the tag "Table_Label", so that is the "@element" value written
	// and expected for labels.
	@JsonSubTypes.Type(value=RomLabel.class, name=RomLabel.ElementName)
}) 
public class RomLabel extends RomAbstractSimpleText implements RomLabelInterface {

	/**
	 * The element name.
	 */
	public static final String ElementName = "Table_Label";

	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public int getColSpan() {
		// coerce receives 1 as its second argument here, the same value used for rowSpan.
		return coerce(_colSpan, 1);
	}

	/** {@inheritDoc} */
	@JsonProperty("colSpan")
	@Override
	public Integer getColSpanAsInteger() {
		// Returns null when no span was set, so JSON can leave colSpan out.
		return _colSpan;
	}

	/** {@inheritDoc} */
	@JsonProperty("colSpan")
	@Override
	public void setColSpan(Integer colSpan) {
		// Jackson binds "colSpan" through this overload; null marks the span as unset.
		this._colSpan = colSpan;
	}

	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public void setColSpan(int colSpan) {
		// The int is boxed, so this overload can never store null the way the Integer one can.
		this._colSpan = colSpan;
	}

	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public int getRowSpan() {
		// coerce receives 1 here, as with the column span.
		return coerce(_rowSpan, 1);
	}

	/** {@inheritDoc} */
	@JsonProperty("rowSpan")
	@Override
	public Integer getRowSpanAsInteger() {
		// Raw nullable value written as "rowSpan".
		return _rowSpan;
	}

	/** {@inheritDoc} */
	@JsonProperty("rowSpan")
	@Override
	public void setRowSpan(Integer rowSpan) {
		// Jackson uses this overload; passing null clears the span.
		this._rowSpan = rowSpan;
	}

	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public void setRowSpan(int rowSpan) {
		// Hidden from Jackson so that only the Integer overload is bound to "rowSpan".
		this._rowSpan = rowSpan;
	}

	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public boolean isVisible() {
		// true is passed to coerce, while stacked passes no explicit value.
		return coerce(visible, true);
	}

	/** {@inheritDoc} */
	@JsonProperty("visible")
	@Override
	public Boolean isVisibleAsBoolean() {
		// Returns null when visibility was never set.
		return visible;
	}

	/** {@inheritDoc} */
	@JsonProperty("visible")
	@Override
	public void setVisible(Boolean visible) {
		// Accepts null to mean unset.
		this.visible = visible;
	}

	/** {@inheritDoc} */
	@JsonIgnore
	@Override
	public boolean isStacked() {
		// Turns the nullable stacked flag into a primitive through coerce, with no explicit second
		// argument.
		return coerce(stacked);
	}

	/** {@inheritDoc} */
	@JsonProperty("stacked")
	@Override
	public Boolean isStackedAsBoolean() {
		// Raw nullable form written as "stacked".
		return stacked;
	}

	/** {@inheritDoc} */
	@JsonProperty("stacked")
	@Override
	public void setStacked(Boolean stacked) {
		// null clears the flag.
		this.stacked = stacked;
	}

	/** {@inheritDoc} */
	@Override
	public void init() {
		// No span or flag defaults are filled in here; they are only applied when the primitive
		// getters are read.
		super.init();
	}

	/** {@inheritDoc} */
	@Override
	public void setPosition(String position) {
		// Any string is stored, including null.
		_position = position;
	}

	/** {@inheritDoc} */
	@Override
	public String getPosition() {
		// The JSON name comes from the annotated field "position".
		return _position;
	}

	/**
	 * The label's position.
	 */
	@JsonProperty("position")
    private String _position;
	
	/**
	 * The number of columns a label spans.
	 */
    @JsonProperty("colSpan")
	private Integer _colSpan;
	
    /**
     * The number of rows a label spans.
     */
    @JsonProperty("rowSpan")
    private Integer _rowSpan;
    
    /**
     * Determines if the label is visible.
     */
    @JsonProperty("visible")
    private Boolean visible;
    
	/**
	 * Determines whether a label is stacked.
	 */
	@JsonProperty("stacked")
	private Boolean stacked;
	
	
	
}
