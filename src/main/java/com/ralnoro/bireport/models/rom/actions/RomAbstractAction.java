/*
 * Base class for every action type: it holds the name, label and tooltip strings, and sets up
 * Jackson to read and write actions polymorphically. When an action is serialized as this base
 * type, its JSON carries an "@element" property whose value picks the subclass, so
 * {"@element":"CommitAction","name":"save"} is read back as a RomCommitAction. Subclasses add
 * their own fields and extend init(), calling super.init() first.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.actions.RomAbstractActionInterface;

/**
 * Abstract Action
 * 
 * <p>This is the abstract Action parent. The RomUniquelyNamedElementInterface is used to give the Action
 * a unique name so that other elements can reference the Action by name.</p>
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes({
    // These names must match each subclass's @JsonTypeName; by default Jackson rejects an
    // "@element" value outside these three when reading an action.
    @JsonSubTypes.Type(value = RomCompositeAction.class, name = "CompositeAction"),
    @JsonSubTypes.Type(value = RomNavigationAction.class, name = "NavigationAction"),
    @JsonSubTypes.Type(value = RomCommitAction.class, name = "CommitAction")
    })
@JsonPropertyOrder({"name", "label", "tooltip"})
public abstract class RomAbstractAction extends RomReportElement
								implements RomAbstractActionInterface, RomUniquelyNamedElementInterface {

	@JsonProperty private String label;
	// setName accepts any value, including null or a name already used elsewhere; this class does
	// not check uniqueness.
	@JsonProperty private String name;
	@JsonProperty private String tooltip;

	
	// ******************************************************************* //
	// Constructors
	// ******************************************************************* //
	/**
	 * Construct the action
	 */
	public RomAbstractAction() {
		super();
	}

	
	// ******************************************************************* //
	// Interface-specific overrides
	// ******************************************************************* //
	@Override
	@JsonProperty
	public String getLabel() {
		return this.label;
	}
	
	@Override
	@JsonProperty
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	@JsonProperty
	public String getName() {
		return this.name;
	}

	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}

	@Override
	@JsonProperty
	public String getTooltip() {
		return this.tooltip;
	}
	
	@Override
	@JsonProperty
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	
	// Sets up no state of its own; subclasses that call super.init() still reach
	// RomReportElement's setup through here.
	@Override
	public void init() {
		super.init();
	}
	
}
