/*
 * Action that groups other actions: it nests any mix of composite, navigation and commit actions
 * under "actions", alongside a free-form behavior string. Because entries can be composites
 * themselves, the JSON forms a tree, and the "@element" marker at each node tells Jackson which
 * subclass to build. The child list is null until init() or setActionList supplies one. Before
 * then, size(), item(), add() and contains() throw NullPointerException.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomReportElementListInterface;
import com.ralnoro.bireport.models.rom.iface.actions.RomCompositeActionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Composite Action
 * 
 * <p>This is a composite action.</p>
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("CompositeAction")
@JsonPropertyOrder({"behavior", "actions"})
public class RomCompositeAction extends RomAbstractAction 
							implements RomCompositeActionInterface, RomReportElementListInterface<RomAbstractAction> {

	/**
	 * Element Name
	 */
	public static final String ElementName = "CompositeAction";

	// ******************************************************************* //
	// Fields
	// ******************************************************************* //
	/** the behavior **/
	@JsonProperty private String behavior;
	
	/** the list of actions **/
	@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
	@JsonSubTypes({
	    @JsonSubTypes.Type(value = RomCompositeAction.class, name = "CompositeAction"),
	    @JsonSubTypes.Type(value = RomNavigationAction.class, name = "NavigationAction"),
	    @JsonSubTypes.Type(value = RomCommitAction.class, name = "CommitAction")
	    })
	@JsonProperty("actions")
	List<RomAbstractAction> actionList;
	
	// ******************************************************************* //
	// Constructors
	// ******************************************************************* //
	/**
	 * Construct the composite action
	 */
	public RomCompositeAction() {
		super();
	}

	// ******************************************************************* //
	// Utility functions
	// ******************************************************************* //
	@Override
	@JsonIgnore
	public RomAbstractAction item(int index) {
		// Returns null for any index at or past the end; for example, item(3) on a list of three
		// gives null. A negative index still reaches List.get and throws
		// IndexOutOfBoundsException.
		return index < size() ? this.actionList.get(index) : null;
	}

	@Override
	@JsonIgnore
	public int size() {
		// Reads through getActionList(), and item() relies on it for its end-of-list test.
		return this.getActionList().size();
	}

	/**
	 * Add another action to the list.
	 * @param action another action
	 */
	@Override
	@JsonIgnore
	public void add(RomAbstractAction action) {
		this.actionList.add(action);
	}


	@Override
	@JsonIgnore
	public boolean contains(RomAbstractAction item) {
		return this.actionList.contains(item);
	}

	@Override
	@JsonIgnore
	public List<RomAbstractAction> list() {
		// list() and putList() are aliases for the "actions" getter and setter, so both views
		// share one list object.
		return this.getActionList();
	}

	@Override
	@JsonIgnore
	public void putList(List<RomAbstractAction> list) {
		this.setActionList(list);
	}

	@Override
	@JsonProperty("actions")
	public List<RomAbstractAction> getActionList() {
		return this.actionList;
	}


	@Override
	@JsonProperty("actions")
	public void setActionList(List<RomAbstractAction> actionList) {
		this.actionList = actionList;
	}
	
	@Override
	@JsonProperty
	public String getBehavior() {
		return this.behavior;
	}
	
	@Override
	@JsonProperty
	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}
	
	@Override
	public void init() {
		super.init();

		// Only a missing list is replaced, so children loaded from JSON survive. Children are not
		// init()'d from here.
		if (this.actionList == null) {
			this.actionList = new ArrayList<>();
		}
	}

}
