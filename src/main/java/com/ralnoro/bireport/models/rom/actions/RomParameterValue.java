/*
 * Value half of a parameter entry. It names a variable, a unique level name and a send-as mode,
 * and is serialized with "@element":"Value", with those three fields first in that order. The
 * variable is held two ways under one reference relation: as a name string that Jackson writes and
 * reads, and as a RomBusinessItemReferentInterface object that stays in memory only. The class
 * does not override init(), so all four fields start null.
 */
package com.ralnoro.bireport.models.rom.actions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.actions.RomParameterValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;

/**
 * Parameter Value
 * 
 * <p>This class represents the value of a Parameter, aka this is the "value" 
 * in the pair of "parameter:value."</p>
 */
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("Value")
@JsonPropertyOrder({"variable", "uniqueLevelName", "sendAs"})
public class RomParameterValue extends RomReportElement implements RomParameterValueInterface, RomInternallyReferringInterface  {

	// ******************************************************************* //
	// Element Attributes
	// ******************************************************************* //
	/** Element Name **/
	public static final String ElementName = "Value";

	// ******************************************************************* //
	// Fields
	// ******************************************************************* //
	/** the unique level name referred to here (by name).**/
	@JsonProperty private String uniqueLevelName;

	/** the "send as" property **/
	@JsonProperty private String sendAs;
	
	/** The variable property (by name) **/
	@JsonProperty
	@TypescriptReference(by="byName", relation="variable", purpose="Variable")
	private String variable;
	
	/** the variable property (by object referent) **/
	@JsonIgnore
	@TypescriptReference(by="byObject", relation="variable", purpose="Variable")
	private RomBusinessItemReferentInterface variableObject;

	
	// ******************************************************************* //
	// Constructors
	// ******************************************************************* //
	/**
	 * Construct the value.
	 */
	public RomParameterValue() {
		super();
	}
	
	// ******************************************************************* //
	// Utility methods
	// ******************************************************************* //
	@Override
	@TypescriptReference(by="byName", relation="variable")
	@JsonProperty
	public String getVariable() {
		// Serialized form of the variable reference. After JSON is read, this name is the only
		// variable data present, because variableObject is never deserialized.
		return this.variable;
	}
	
	// Does not clear or update variableObject, so the two forms can point at different variables
	// if only one of them is changed.
	@Override
	@TypescriptReference(by="byName", relation="variable")
	@JsonProperty
	public void setVariable(String variable) {
		this.variable = variable;
	}
	
	// Returns whatever object was last set, or null, including right after deserialization.
	@Override
	@TypescriptReference(by="byObject", relation="variable")
	@JsonIgnore
	public RomBusinessItemReferentInterface getVariableObject() {
		return this.variableObject;
	}
	
	@Override
	@TypescriptReference(by="byObject", relation="variable")
	@JsonIgnore
	public void setVariableObject(RomBusinessItemReferentInterface variableObject) {
		this.variableObject = variableObject;
	}
	
	// Plain string that is written as-is; nothing here checks that it names an existing level.
	@Override
	@JsonProperty
	public String getUniqueLevelName() {
		return this.uniqueLevelName;
	}
	
	@Override
	@JsonProperty
	public void setUniqueLevelName(String uniqueLevelName) {
		this.uniqueLevelName = uniqueLevelName;
	}
	
	// Free-form string; this class attaches no meaning to its value and performs no checks on it.
	@Override
	@JsonProperty
	public String getSendAs() {
		return this.sendAs;
	}
	
	@Override
	@JsonProperty
	public void setSendAs(String sendAs) {
		this.sendAs = sendAs;
	}
	
}
