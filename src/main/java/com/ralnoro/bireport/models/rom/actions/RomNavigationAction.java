/*
 * Action that navigates to a target given by a type and a value string. It can carry parameters,
 * references to mappings and nested navigation actions. Its JSON turns the RomActionParameters
 * holder into a plain "actionParameters" array, writes mappings as names under "mappingsList", and
 * keeps the resolved mapping objects in memory only. Nested "actions" may only be navigation
 * actions, unlike RomCompositeAction. init() fills in any missing list with an empty one, and
 * size(), item(), add() and contains() need the nested list to exist.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementListInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.actions.RomNavigationActionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation Action
 * 
 * <p>This produces a navigation action.</p>
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("NavigationAction")
@JsonPropertyOrder({"type", "value", "actionParmeters", "mappingsList", "actions"})
public class RomNavigationAction extends RomAbstractAction 
							implements RomNavigationActionInterface, 
							RomReportElementListInterface<RomNavigationAction>, RomInternallyReferringInterface {

	/**
	 * Element Name
	 */
	public static final String ElementName = "NavigationAction";


	// ******************************************************************* //
	// Fields
	// ******************************************************************* //
	
	/** the behavior **/
	@JsonProperty("behavior") private String behavior;

	@JsonProperty private String type;
	@JsonProperty private String value;
	// Kept out of JSON directly. getActionParameterList and setActionParameterList read and write
	// its inner list under "actionParameters" instead, so the holder object itself never appears
	// in the output.
	@JsonIgnore private RomActionParameters actionParameters; 
	
	/** the list of navigation actions **/
	@JsonProperty("actions")
	List<RomNavigationAction> _navigationActionList;
	// Serialized side of the mappings relation, holding the names of the referenced elements. It
	// pairs with mappingsObjectList under the same relation and name accessor. The setters do not
	// copy one list into the other, so the two can differ.
	@JsonProperty("mappingsList")
	@TypescriptReferenceList(bys="byNames", relation="mappingsList", accessor="name")
	private List<String> mappingsList;
	// In-memory side of the same relation. Because it is ignored by Jackson, after reading JSON it
	// stays empty once init() runs, unless it is set.
	@JsonIgnore
	@TypescriptReferenceList(bys="byObjects", relation="mappingsList", accessor="name")
	private List<RomUniquelyNamedElementInterface> mappingsObjectList;

	// ******************************************************************* //
	// Constructors
	// ******************************************************************* //
	/**
	 * Construct the navigation action
	 */
	public RomNavigationAction() {
		super();
	}

	// ******************************************************************* //
	// Utility functions
	// ******************************************************************* //
	@Override
	@JsonProperty("behavior")
	public String getBehavior() {
		return this.behavior;
	}
	
	@Override
	@JsonProperty("behavior")
	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}
	
	@Override
	@JsonProperty("actions")
	public void setNavigationActionList(List<RomNavigationAction> navigationActionList) {
		this._navigationActionList = navigationActionList;
	}

	@Override
	@JsonProperty("actions")
	public List<RomNavigationAction> getNavigationActionList() {
		return this._navigationActionList;
	}

	@Override
	@JsonIgnore
	public RomNavigationAction item(int index) {
		// Returns null for an index at or past the end; for example, item(2) with two nested
		// actions gives null. A negative index throws from List.get.
		return index < size() ? this._navigationActionList.get(index) : null;
	}

	@Override
	@JsonIgnore
	public int size() {
		// Throws NullPointerException if neither init() nor setNavigationActionList has created
		// the nested list.
		return this.getNavigationActionList().size();
	}

	/**
	 * Add another navigation action to the list.
	 * @param action another navigation action
	 */
	@Override
	@JsonIgnore
	public void add(RomNavigationAction action) {
		this._navigationActionList.add(action);
	}


	@Override
	@JsonIgnore
	public boolean contains(RomNavigationAction item) {
		return _navigationActionList.contains(item);
	}

	@Override
	@JsonIgnore
	public List<RomNavigationAction> list() {
		return this.getNavigationActionList();
	}

	@Override
	@JsonIgnore
	public void putList(List<RomNavigationAction> list) {
		this.setNavigationActionList(list);
	}

	@Override
	@JsonProperty
	public String getType() {
		return this.type;
	}

	@Override
	@JsonProperty
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	@JsonProperty
	public String getValue() {
		return this.value;
	}
	
	@Override
	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	@TypescriptReferenceList(bys="byNames", relation="mappingsList", accessor="name")
	@JsonProperty("mappingsList")
	public List<String> getMappingsList() {
		return this.mappingsList;
	}
	
	@Override
	@TypescriptReferenceList(bys="byNames", relation="mappingsList", accessor="name")
	@JsonProperty("mappingsList")
	public void setMappingsList(List<String> mappingsList) {
		this.mappingsList = mappingsList;
	}
	
	@Override
	@TypescriptReferenceList(bys="byObjects", relation="mappingsList", accessor="name")
	@JsonIgnore
	public List<RomUniquelyNamedElementInterface> getMappingsObjectList() {
		return this.mappingsObjectList;
	}
	
	@Override
	@TypescriptReferenceList(bys="byObjects", relation="mappingsList", accessor="name")
	@JsonIgnore
	public void setMappingsObjectList(List<RomUniquelyNamedElementInterface> mappingsObjectList) {
		this.mappingsObjectList = mappingsObjectList;
	}
	
	@JsonIgnore
	public RomActionParameters getActionParameters() {
		return this.actionParameters;
	}
	
	@JsonIgnore
	public void setActionParameters(RomActionParameters actionParameters) {
		this.actionParameters = actionParameters;
	}
	
	@JsonProperty("actionParameters")
	public List<RomActionParameter> getActionParameterList() {
		// If we have an object, go get the list
		if (this.actionParameters != null) {
			// Returns the holder's live list, so edits to it change this action. Without a holder,
			// the result is null.
			return this.actionParameters.getParameterList();
		}
		
		// Return null.
		return null;
	}
	
	@JsonProperty("actionParameters")
	public void setActionParameterList(List<RomActionParameter> parameterList) {
		// If we do not have an object, create it.
		if (this.actionParameters == null) {
			// Created lazily when JSON or a caller supplies a list. The new holder's init() is not
			// called, so passing null leaves a holder that wraps a null list.
			this.actionParameters = new RomActionParameters();
		}
		
		// Set on object.
		this.actionParameters.setParameterList(parameterList);
	}
	
	
	@Override
	public void init() {
		super.init();
		// Each list is created only if missing, so values loaded from JSON or set earlier are
		// kept.
		if (this._navigationActionList == null) {
			this._navigationActionList = new ArrayList<>();
		}
		super.init();

		if (this.mappingsList == null) {
			this.mappingsList = new ArrayList<>();
		}

		if (this.mappingsObjectList == null) {
			this.mappingsObjectList = new ArrayList<>();
		}
	}
	
}
