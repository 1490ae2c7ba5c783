package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomDataViewElement;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.iface.table.RomColumnChildInterface;
import com.ralnoro.bireport.models.rom.iface.table.RomColumnInterface;

import java.util.List;

/**
 * The report element for a table column.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomColumn.ElementName)
@JsonPropertyOrder({
	"variable",
	"visible",
	"mergeRepeatedCells",
	"label",
	"conditions",
	"cell",})
public class RomColumn extends RomDataViewElement implements
		RomColumnInterface, RomColumnChildInterface,
		RomInternallyReferringInterface {

	/**
	 * The element name.
	 */
	public static final String ElementName = "Table_Column";
	
	/**
	 * Determines if the column is "disabled".
	 */
	@JsonProperty("disabled")
	private Boolean disabled;
	
	/**
	 * Determines if the column's cell values should be compact.
	 */
	@JsonProperty("compactFormat")
	private Boolean compactFormat;
	
	/** {@inheritDoc} */
	@Override
	@JsonProperty("disabled")
	public Boolean isDisabledAsBoolean() {
		return disabled;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("disabled")
	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public boolean isDisabled() {
		// A missing "disabled" value counts as false.
		return coerce(disabled);
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("compactFormat")
	public Boolean isCompactFormatAsBoolean() {
		return compactFormat;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("compactFormat")
	public void setCompactFormat(Boolean compactFormat) {
		this.compactFormat = compactFormat;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public boolean isCompactFormat() {
		// A missing "compactFormat" value counts as false.
		return coerce(compactFormat);
	}
	
	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public boolean isVisible() {
		// Unlike the other flags, a missing "visible" value counts as true, so columns show unless
		// told otherwise.
		return coerce(_visible, true);
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("visible")
	public Boolean isVisibleAsBoolean() {
		return _visible;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty("visible")
	public void setVisible(Boolean visible) {
		_visible = visible;
	}

	/** {@inheritDoc} */
	@Override
	public void init() {
		super.init();
	}

	
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setLabel(RomLabel _label) {
		this._label = _label;
	}

	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public RomLabel getLabel() {
		return _label;
	}
	
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public RomCell getCell() {
		return _cell;
	}
	
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setCell(RomCell _cell) {
		this._cell = _cell;
	}
	
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public String getMergeRepeatedCells() {
		return _mergeRepeatedCells;
	}
	
	/** {@inheritDoc} */
	@Override
	@JsonProperty
	public void setMergeRepeatedCells(String _mergeRepeatedCells) {
		this._mergeRepeatedCells = _mergeRepeatedCells;
	}
	
	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getVariableObject() {
		// The resolved object is not serialized; only the variable name in "variable" is written.
		return variableObject;
	}

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	public void setVariableObject(RomBusinessItemOrResultItemInterface variableObject) {
		this.variableObject = variableObject;
	}

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty
	public String getVariable() {
		// This name and the object from getVariableObject are kept in separate fields and are not
		// synchronised here.
		return this._variable;
	}

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty
	public void setVariable(String variable) {
		this._variable = variable;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public RomVisualElementConditions getConditions() {
		// Ignored by JSON; the conditions are written through the list accessors below instead.
		return conditions;
	}

	/** {@inheritDoc} */
	@Override
	@JsonIgnore
	public void setConditions(RomVisualElementConditions conditions) {
		this.conditions = conditions;
	}

	/**
	 * Gets the list of visual conditions, or null if there are none.
	 * @return The list of visual conditions.
	 */
	@JsonProperty("conditions")
	public List<RomVisualElementCondition> getVisualElementConditionList() {
		// Returns null, not an empty list, when no container exists, so JSON shows no conditions.
		if ( conditions != null ) {
			return conditions.getConditionList();
		}
		return null;
	}

	/**
	 * Sets the list of visual conditions, creating the container if needed.
	 * @param conditionList The list of visual conditions.
	 */
	@JsonProperty("conditions")
	public void setVisualElementConditionList(List<RomVisualElementCondition> conditionList) {
		// The container is made on demand, so even a null list leaves a non-null container
		// afterwards.
		if ( conditions == null ) {
			conditions = new RomVisualElementConditions();
		}
		conditions.setConditionList(conditionList);
	}

	/**
	 * The column's label.
	 */
	@JsonProperty("label")
    private RomLabel _label;
	/**
	 * The column's cell.
	 */
	@JsonProperty("cell")
    private RomCell _cell;
	/**
	 * The column's visual conditions.
	 */
    @JsonIgnore
    private RomVisualElementConditions conditions;
	/**
	 * Determines whether repeated cells are merged.
	 */
    @JsonProperty("mergeRepeatedCells")
    private String _mergeRepeatedCells;
    /**
     * Determines whether the column is visible.
     */
    @JsonProperty("visible")
	private Boolean _visible;
    /**
     * The variable associated with the column.
     */
  	@TypescriptReference(by = "byName", relation = "variable", purpose = "Variable")
	@JsonProperty("variable")
    private String _variable;
	/**
	 * The variable associated with the column.
	 */
    @TypescriptReference(by = "byObject", relation = "variable", purpose = "Variable")
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface variableObject;

    
}
