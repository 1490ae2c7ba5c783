/*
 * Concrete action type with no fields beyond the name, label and tooltip it inherits from
 * RomAbstractAction. In JSON it is marked "@element":"CommitAction", for example
 * {"@element":"CommitAction","name":"save","label":"Save"}. Its init() is the inherited one.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.actions.RomCommitActionInterface;

/**
 * Commit Action
 * 
 * <p>This is a commit action.</p>
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("CommitAction")
public class RomCommitAction extends RomAbstractAction implements RomCommitActionInterface {
	
	// ******************************************************************* //
	// Fields
	// ******************************************************************* //
	/**
	 * Element Name
	 */
	public static final String ElementName = "CommitAction";
	
	// ******************************************************************* //
	// Constructors
	// ******************************************************************* //
	/**
	 * Construct the commit action
	 */
	public RomCommitAction() {
		super();
	}
	
}
