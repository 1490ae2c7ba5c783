/*
 * Abstract base shared by four query kinds. Jackson picks the subclass from the "@element" value
 * (MultidimensionalQuery, RelationalQuery, PluggableQuery or ProceduralQuery). Each query carries
 * applied filters, navigation steps, sort items and applied others. appliedFilters and
 * appliedOthers serialize as nested objects. navigationSteps and sortItems wrappers are hidden
 * from JSON and travel as their bare lists under "navigationSteps" and "sortItems". The list
 * setters create a wrapper when none exists, and the list getters return null when it is absent.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomStep;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({ @JsonSubTypes.Type(value = RomMultidimensionalQuery.class, name = "MultidimensionalQuery"),
                        @JsonSubTypes.Type(value = RomRelationalQuery.class, name = "RelationalQuery"),
                        @JsonSubTypes.Type(value = RomPluggableQuery.class, name = "PluggableQuery"),
                        @JsonSubTypes.Type(value = RomProceduralQuery.class, name = "ProceduralQuery") })
public abstract class RomBaseAbstractQuery extends RomReportElement {

	// Written as a nested object, whose own filter groups are in turn flattened to name lists.
	@JsonProperty
    private RomAppliedFilters appliedFilters;
	
    // Reached in JSON only through getNavigationStepList and setNavigationStepList.
    @JsonIgnore
    private RomNavigationSteps navigationSteps;
	
    @JsonIgnore
    private RomSortItems sortItems;
	
	@JsonProperty
	private RomAppliedOthers appliedOthers;
	

	////////////////////////
	// navigationSteps
	////////////////////////
    @JsonIgnore
    public RomNavigationSteps getNavigationSteps() {
		return navigationSteps;
	}

    @JsonIgnore
    public void setNavigationSteps(RomNavigationSteps navigationSteps) {
		this.navigationSteps = navigationSteps;
	}

    @JsonProperty("navigationSteps")
	public List<RomStep> getNavigationStepList() {
		// No wrapper means the "navigationSteps" property is written as null.
		if (navigationSteps != null) {
			return navigationSteps.getStepList();
		}else {
			return null;
		}
	}

    @JsonProperty("navigationSteps")
	public void setNavigationStepList(List<RomStep> stepList) {
        // Deserialization arrives here with no wrapper, so one is created. An existing wrapper
        // keeps its identity and only its step list changes.
        if (this.navigationSteps == null) {
            this.navigationSteps = new RomNavigationSteps();
        }
        this.navigationSteps.setStepList(stepList);
	}

	
	////////////////////////
	// appliedFilters
	////////////////////////
	public RomAppliedFilters getAppliedFilters() {
		return appliedFilters;
	}

	public void setAppliedFilters(RomAppliedFilters appliedFilters) {
		this.appliedFilters = appliedFilters;
	}

	
	@JsonIgnore
	public RomSortItems getSortItems() {
		return sortItems;
	}

	@JsonIgnore
	public void setSortItems(RomSortItems sortItems) {
		this.sortItems = sortItems;
	}
	
    @JsonProperty("sortItems")
	public List<RomSortItem> getSortItemList() {
		// Checked first so that a query without sort items serializes "sortItems" as null instead
		// of failing.
		if (sortItems == null) {
			return null;
		}
		return sortItems.getSortItemList();
	}

    @JsonProperty("sortItems")
	public void setSortItemList(List<RomSortItem> itemList) {
		// Creates the wrapper on first use, so a "sortItems" array in JSON always leaves sortItems
		// non-null, even when the array value is null.
		if (sortItems == null) {
			sortItems = new RomSortItems();
		}
		sortItems.setSortItemList(itemList);
	}

	
	// appliedOthers
	@JsonProperty
	public RomAppliedOthers getAppliedOthers() {
		return appliedOthers;
	}

	@JsonProperty
	public void setAppliedOthers(RomAppliedOthers appliedOthers) {
		this.appliedOthers = appliedOthers;
	}

}
