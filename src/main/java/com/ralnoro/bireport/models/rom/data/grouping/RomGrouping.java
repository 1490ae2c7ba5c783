package com.ralnoro.bireport.models.rom.data.grouping;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.grouping.RomGroupingInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A named grouping with its grouping variables, groups and
 * an optional other group.
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(value = "Grouping")
@JsonPropertyOrder({ "name", "outputType", "outputBinUnit", "groupingVariables", "groupList","otherGroup" })
public class RomGrouping extends RomReportElement implements RomUniquelyNamedElementInterface, RomGroupingInterface
{
	// Same string as the @JsonTypeName, used as the "@element" tag for this type.
	public static final String ElementName = "Grouping";
	
	@JsonProperty
	private String name;
	@JsonProperty
	private String outputType;
	@JsonProperty
	private String outputBinUnit;
	
	// Ignored by Jackson because the list inside it is exposed as "groupingVariables" through
	// getGroupingVariableList, so the wrapper object never appears in the JSON.
	@JsonIgnore
	private RomGroupingVariables groupingVariables = null;
	// Stays null unless set or created by init; callers must handle null before adding groups.
	@JsonProperty
	private List<RomGroup> groupList = null;
	@JsonProperty
	private RomOtherGroup otherGroup = null;
	
	/**
	 * The name of the Grouping element.
	 * 
	 * @return the name
	 */
	@Override
	@JsonProperty
	public String getName() {
		return name;
	}
	
	/**
	 * The name of the Grouping element.
	 * 
	 * @param name the name to set
	 */
	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * The formatting type of the output data.
	 * 
	 * @return the outputType
	 */
	@Override
	@JsonProperty
	public String getOutputType() {
		return outputType;
	}
	
	/**
	 * The formatting type of the output data.
	 * 
	 * @param outputType the outputType to set
	 */
	@Override
	@JsonProperty
	public void setOutputType(String outputType) {
		this.outputType = outputType;
	}
	
	/**
	 * How the data results will be binned.
	 * 
	 * @return the outputBinUnit
	 */
	@Override
	@JsonProperty
	public String getOutputBinUnit() {
		return outputBinUnit;
	}
	
	/**
	 * How the data results will be binned.
	 * 
	 * @param outputBinUnit the outputBinUnit to set
	 */
	@Override
	@JsonProperty
	public void setOutputBinUnit(String outputBinUnit) {
		this.outputBinUnit = outputBinUnit;
	}
	
	/**
	 * Contains the Group objects.
	 * 
	 * @return the groupList
	 */
	@Override
	@JsonProperty
	public List<RomGroup> getGroupList() {
		return groupList;
	}
	
	/**
	 * Contains the Group objects.
	 * 
	 * @param groupList the groupList to set
	 */
	@Override
	@JsonProperty
	public void setGroupList(List<RomGroup> groupList) {
		this.groupList = groupList;
	}
	
	/**
	 * Represents the other group in a grouping
	 * 
	 * @return the otherGroup
	 */
	@Override
	@JsonProperty
	public RomOtherGroup getOtherGroup() {
		return otherGroup;
	}
	
	/**
	 * Represents the other group in a grouping
	 * 
	 * @param otherGroup the otherGroup to set
	 */
	@Override
	@JsonProperty
	public void setOtherGroup(RomOtherGroup otherGroup) {
		this.otherGroup = otherGroup;
	}
	
    /**
     * The child RomGroupingVariables object for the
     * RomGrouping object. 
     * @return The groupingVariables
     */
    @Override
    @JsonIgnore
    public RomGroupingVariables getGroupingVariables() {
        return groupingVariables;
    }
    
    /**
     * The child RomGroupingVariables object for the
     * RomGrouping object.
     * @param groupingVariables the RomGroupingVariables object 
     */
    @Override
    @JsonIgnore
    public void setGroupingVariables(RomGroupingVariables groupingVariables) {
       this.groupingVariables = groupingVariables;
    }
    /**
     * A list of RomGroupingVariable objects for the
     * RomGrouping object. 
     * @return The groupingVariables
     */ 
    @JsonProperty("groupingVariables")
    public List<RomGroupingVariable> getGroupingVariableList() {
    	// Returns null rather than an empty list when no wrapper exists, so a grouping without
    	// variables serializes the property as null.
    	if (groupingVariables != null)
    		return groupingVariables.getGroupingVariableList();
    	else
    		return null;
    }
    
    
    /**
     * A list of RomGroupingVariable objects for the
     * RomGrouping object.
     * @param groupingVariableList 
     */ 
    @JsonProperty("groupingVariables")
    public void setGroupingVariableList(List<RomGroupingVariable> groupingVariableList) {
    	// Creates the wrapper on first use so deserializing "groupingVariables" works even when
    	// nothing set the wrapper beforehand.
    	if (groupingVariables == null)
    		groupingVariables = new RomGroupingVariables();
    	groupingVariables.setGroupingVariableList(groupingVariableList);
    }

    // Replaces groupList with a new empty list only when grouping variables are already present,
    // discarding any groups set earlier; with no variables, groupList is left as it was.
    @Override
    public void init() {
    	super.init();
    	if (groupingVariables != null)
	        groupList = new ArrayList<RomGroup>();
    }
}
