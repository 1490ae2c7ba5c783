/*
 * Models a group of table columns as a tree. The child list holds single columns or further nested
 * groups, each marked by its "@element" tag. The group also has an optional label, an order string
 * and three nullable flags. Each flag has a nullable "AsBoolean" getter and setter, which Jackson
 * uses, so an unset flag stays absent in JSON. It also has a primitive isX getter, ignored by
 * Jackson, that turns the stored value into a plain boolean with coerce. init ensures the child
 * list exists, so code running after it can iterate or add without a null check.
 */
package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.table.RomColumnChildInterface;
import com.ralnoro.bireport.models.rom.iface.table.RomColumnsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The report element for columns on a table.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomColumns.ElementName)
@JsonPropertyOrder({
	"order",
	"stacked",
	"headersHidden",
	"sortDisabled",
	"label",
	"list"})
public class RomColumns extends RomViewElement implements RomColumnsInterface, RomColumnChildInterface {

	/**
	 * The element name.
	 */
	public static final String ElementName = "Table_Columns";

	/** {@inheritDoc} */
	@Override
	public void init() {
		// The parent's setup runs first, before this class fills in its own default.
		super.init();
		// An existing list, such as one set by Jackson, is kept rather than replaced.
		if ( _columnsList == null ) {
			_columnsList = new ArrayList<>(); }
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("columns")
	public List<RomColumnChildInterface> getColumnsList() {
		// Returns the live list, so adding to it changes this group directly.
		return _columnsList;
	}
	
	/** {@inheritDoc} */
	@Override
	@JsonProperty("label")
	public RomLabel getLabel() {
		// Can be null, because init creates no default label.
		return _label;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("order")
	public String getOrder() {
		// This is a free-form string and is not checked here.
		return _order;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("columns")
	public void setColumnsList(List<RomColumnChildInterface> _columnsList) {
		// A null list is accepted and is only replaced by the next init call.
		this._columnsList = _columnsList;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("label")
	public void setLabel(RomLabel _label) {
		// Stores the label as given.
		this._label = _label;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("order")
	public void setOrder(String _order) {
		// Any string is accepted, including null.
		this._order = _order;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public boolean isStacked() {
		// A null stacked flag is passed to coerce without an explicit default.
		return coerce(stacked);
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("stacked")
	public Boolean isStackedAsBoolean() {
		// Returns null when the flag was never set, which lets JSON leave it out.
		return stacked;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("stacked")
	public void setStacked(Boolean stacked) {
		// null clears the flag back to unset.
		this.stacked = stacked;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public boolean isHeadersHidden() {
		// Unlike the label's visibility, this passes no explicit default to coerce.
		return coerce(headersHidden);
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("headersHidden")
	public Boolean isHeadersHiddenAsBoolean() {
		// Raw nullable form used for the JSON property "headersHidden".
		return headersHidden;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("headersHidden")
	public void setHeadersHidden(Boolean headersHidden) {
		// Accepts null to mean unset.
		this.headersHidden = headersHidden;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public boolean isSortDisabled() {
		// Turns the nullable sortDisabled into a primitive through coerce.
		return coerce(sortDisabled);
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("sortDisabled")
	public Boolean isSortDisabledAsBoolean() {
		// Raw nullable form used for the JSON property "sortDisabled".
		return sortDisabled;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("sortDisabled")
	public void setSortDisabled(Boolean sortDisabled) {
		// Accepts null to mean unset.
		this.sortDisabled = sortDisabled;
	}

	/**
	 * The list of child columns.
	 */
    @JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
    @JsonSubTypes({
    	// Only these two tags can be read into the list; a nested Table_Columns entry is what lets
    	// groups contain groups.
    	@JsonSubTypes.Type(value=RomColumn.class, name=RomColumn.ElementName),
    	@JsonSubTypes.Type(value=RomColumns.class,name=RomColumns.ElementName)})
    @JsonProperty("columns")
    private List<RomColumnChildInterface> _columnsList;
    
	/**
	 * The label for the column set.
	 */
    @JsonProperty("label")
    private RomLabel _label;
	/***
	 * The order of the column set.
	 */
    @JsonProperty("order")
    private String _order;
    /**
     * Determines whether the column set is "stacked".
     */
    @JsonProperty("stacked")
	private Boolean stacked;

    /**
     * Determines whether the columns headers are hidden.
     */
	@JsonProperty("headersHidden")
	private Boolean headersHidden;
	
	/**
	 * Determines if sorting is disabled for the columns.
	 */
	@JsonProperty("sortDisabled")
	private Boolean sortDisabled;

}
