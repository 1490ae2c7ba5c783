/*
 * Describes one crosstab measure: an optional compact-format flag, a cell and a set of visual
 * conditions. The flag has two views: a nullable Boolean that Jackson reads and writes, and a
 * primitive boolean for callers. The conditions object itself is hidden from Jackson. Its inner
 * list is written and read under "conditions" instead, which the property order places before
 * "cell". The wrapper is created on demand when that list arrives.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomMeasureInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY,property = "@element")
@JsonTypeName(value = "Crosstab_Measure")
@JsonPropertyOrder(value = {"conditions","cell"})
public class RomMeasure extends RomAbstractCrosstabVariable implements RomMeasureInterface {
	public static final String ElementName = "Crosstab_Measure";

	
	@JsonProperty("compactFormat")
	private Boolean compactFormat;
	@JsonProperty("cell")
	private RomCell cell;
	@JsonIgnore
	private RomVisualElementConditions conditions;
	


	/**
	 * Declared in interface: RomMeasureInterface
	 */
	@Override
    @JsonProperty("compactFormat")
	public Boolean isCompactFormatAsBoolean() {
        // The explicit @JsonProperty lets Jackson use this Boolean-returning "is" method as the
        // "compactFormat" getter, which it would not do by default. The @JsonIgnore on
        // isCompactFormat keeps the two methods from clashing.
        return this.compactFormat;
    }

    
	/**
	 * Declared in interface: RomMeasureInterface
	 */
	@Override
	@JsonProperty("compactFormat")
    public void setCompactFormat(Boolean compactFormat) {
        this.compactFormat = compactFormat;
    }

	/**
	 * Declared in interface: RomMeasureInterface
	 */
	@Override
	@JsonIgnore
    public boolean isCompactFormat() {
        // Passes the nullable field through coerce so callers get a primitive, while the
        // JSON-facing value keeps its null when unset.
        return coerce(this.compactFormat);
    }

    
	/**
	 * Declared in interface: RomMeasureInterface
	 */
	@Override
    @JsonProperty("cell")
	public RomCell getCell() {
        return this.cell;
    }

    
	/**
	 * Declared in interface: RomMeasureInterface
	 */
	@Override
    @JsonProperty("cell")
	public void setCell(RomCell cell) {
        this.cell = cell;
    }

    
	/**
	 * Declared in interface: RomMeasureInterface
	 */
	@Override
	@JsonIgnore
    public RomVisualElementConditions getConditions() {
        return this.conditions;
    }

    
	/**
	 * Declared in interface: RomMeasureInterface
	 */
	@Override
	@JsonIgnore
    public void setConditions(RomVisualElementConditions conditions) {
        this.conditions = conditions;
    }


    @JsonProperty("conditions")	
	public List<RomVisualElementCondition> getVisualElementConditionList() {
    	// Yields null, not an empty list, when no conditions object exists.
    	if(conditions!=null)
    		return this.conditions.getConditionList();
    	else
    		return null;
    }
    
    
	@JsonProperty("conditions")	
	public void setVisualElementConditionList(List<RomVisualElementCondition> conditionList) {
		// Creates the wrapper lazily, so getConditions is non-null after this setter has run once,
		// even if it was given a null list.
		if(this.conditions==null)
			this.conditions = new RomVisualElementConditions();
		
        this.conditions.setConditionList(conditionList);
    }


	@Override
	public void init() {
		super.init();
	}
	

	
	

	

}
