/*
 * Container that holds a mix of composite, navigation and commit actions in one list and offers
 * list-style access through RomReportElementListInterface. The list is null until init() creates
 * it or a list is put, so item, add, size and contains need one of those first. The field and all
 * of its accessors are marked @JsonIgnore, so Jackson neither writes nor reads the list through
 * this class.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementListInterface;
import com.ralnoro.bireport.models.rom.iface.actions.RomActionsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions List
 * 
 * <p>List of Actions.</p>
 */
@JsonTypeName("Actions")
public class RomActions extends RomReportElement implements RomActionsInterface, RomReportElementListInterface<RomAbstractAction> {

	/**
	 * Element Name
	 */
	public static final String ElementName = "Actions";


	// ******************************************************************* //
	// Fields
	// ******************************************************************* //
	@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
	@JsonSubTypes({
	    @JsonSubTypes.Type(value = RomCompositeAction.class, name = "CompositeAction"),
	    @JsonSubTypes.Type(value = RomNavigationAction.class, name = "NavigationAction"),
	    @JsonSubTypes.Type(value = RomCommitAction.class, name = "CommitAction")
	    })
	@JsonIgnore private List<RomAbstractAction> _actionList;
	
	// ******************************************************************* //
	// Constructors
	// ******************************************************************* //
	/**
	 * Construct the actions list
	 */
	public RomActions() {
		super();
	}

	// ******************************************************************* //
	// Utility functions
	// ******************************************************************* //
	@Override
	@JsonIgnore
	public List<RomAbstractAction> getActionList() {
		return this._actionList;
	}
	
	@Override
	@JsonIgnore
	public void setActionList(List<RomAbstractAction> list) {
		this._actionList = list;
	}
	
	@Override
	@JsonIgnore
	public RomAbstractAction item(int index) {
		// An index outside 0..size()-1 makes List.get throw IndexOutOfBoundsException; this
		// differs from RomCompositeAction.item, which returns null past the end.
		return this._actionList.get(index);
	}

	@Override
	@JsonIgnore
	public void add(RomAbstractAction item) {
		this._actionList.add(item);
	}

	@Override
	@JsonIgnore
	public int size() {
		return this._actionList.size();
	}

	@Override
	@JsonIgnore
	public boolean contains(RomAbstractAction item) {
		return this._actionList.contains(item);
	}
	
	@Override
	@JsonIgnore
	public List<RomAbstractAction> list() {
		// list() and putList() are the interface's names for getActionList and setActionList, so
		// both views share one list object.
		return this.getActionList();
	}

	@Override
	@JsonIgnore
	public void putList(List<RomAbstractAction> list) {
		this.setActionList(list);
	}

	
	// ******************************************************************* //
	// Overrides
	// ******************************************************************* //
	@Override
	public void init() {
		super.init();
		// Replaces only a missing list, so a list that was already put is not discarded by a later
		// init().
		if (this._actionList == null) {
			this._actionList = new ArrayList<>();
		}
	}
	
}
