/*
 * Models a parent data definition that holds a list of child data definitions along with
 * navigation steps, applied filters, a status, a child query relationship type and rank items, and
 * maps them to and from JSON with Jackson. Navigation steps and rank items are kept internally as
 * wrapper objects. In JSON they appear as plain lists, through paired list accessors that read
 * from the wrapper or create it on first use. Calling init guarantees a non-null child list, while
 * both wrappers stay null until a list is set.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomStep;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomParentDataDefinitionInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomParentDataDefinition.ElementName)
@TypescriptCustom(overrideWarning = {"multidimensionalQuery", "proceduralQuery", "relationalQuery"}, overrideNoop = {"resultDefinitions","type"})
public class RomParentDataDefinition extends RomDataDefinition implements RomParentDataDefinitionInterface {
    public final static String ElementName = "ParentDataDefinition";

    // Excluded from JSON directly: the "navigationSteps" property goes through
    // getNavigationStepList and setNavigationStepList instead, which flatten this wrapper to its
    // step list.
    @JsonIgnore
    private RomNavigationSteps navigationSteps;

    @JsonProperty
    private String childQueryRelationshipType;

    @JsonProperty
    private List<RomDataDefinition> dataDefinitionList;

    @JsonProperty
    private RomAppliedFilters appliedFilters;

    @JsonProperty("status")
    private String status;

    // Also excluded from JSON; "rankItems" is carried as a bare list through getRankItemList and
    // setRankItemList.
    @JsonIgnore
    private RomParentRankItems rankItems;

    @JsonIgnore
    @Override public RomNavigationSteps getNavigationSteps() {
        return navigationSteps;
    }

    @JsonIgnore
    @Override public void setNavigationSteps(RomNavigationSteps navigationSteps) {
        this.navigationSteps = navigationSteps;
    }

    // Returns null, not an empty list, when no wrapper exists yet, so an element that never
    // received steps yields null here.
    @JsonProperty("navigationSteps")
    public List<RomStep> getNavigationStepList() {
        if(navigationSteps != null) {
            return navigationSteps.getStepList();
        }
        return null;
    }

    // Creates the wrapper on first use and then replaces its list; passing null still leaves a
    // non-null wrapper that holds a null list.
    @JsonProperty("navigationSteps")
    public void setNavigationStepList(List<RomStep> stepList) {
        if(navigationSteps == null) {
            navigationSteps = new RomNavigationSteps();
        }
        navigationSteps.setStepList(stepList);
    }

    @JsonProperty
    public String getChildQueryRelationshipType() {
        return childQueryRelationshipType;
    }

    @JsonProperty
    public void setChildQueryRelationshipType(String childQueryRelationshipType) {
        this.childQueryRelationshipType = childQueryRelationshipType;
    }

    @JsonProperty
    @Override
    public List<RomDataDefinition> getDataDefinitionList() {
        return dataDefinitionList;
    }

    @JsonProperty
    @Override
    public void setDataDefinitionList(List<RomDataDefinition> dataDefinitionList) {
        this.dataDefinitionList = dataDefinitionList;
    }

    @JsonProperty
    @Override
    public RomAppliedFilters getAppliedFilters() {
        return appliedFilters;
    }

    @JsonProperty
    @Override
    public void setAppliedFilters(RomAppliedFilters appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    @JsonProperty("status")
    @Override
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnore
    @Override
    public RomParentRankItems getRankItems() {
        return rankItems;
    }

    @JsonIgnore
    @Override
    public void setRankItems(RomParentRankItems rankItems) {
        this.rankItems = rankItems;
    }

    // Mirrors getNavigationStepList: null when no wrapper exists, otherwise the wrapper's own
    // list.
    @JsonProperty("rankItems")
    public List<RomParentRankItemsChildInterface> getRankItemList() {
        if(rankItems != null) {
            return rankItems.getRankItemList();
        }
        return null;
    }

    // Creates the wrapper on first use, so reading "rankItems" from JSON is enough to make
    // getRankItems non-null.
    @JsonProperty("rankItems")
    public void setRankItemList(List<RomParentRankItemsChildInterface> itemList) {
        if(rankItems == null) {
            rankItems = new RomParentRankItems();
        }
        rankItems.setRankItemList(itemList);
    }

    // Runs the inherited initialization first, then supplies an empty child list only when none
    // was set, so a list already filled by deserialization is kept.
    @Override
    public void init() {
        super.init();
        if(this.dataDefinitionList == null) {
            this.dataDefinitionList = new ArrayList<>();
        }
    }
}
