/*
 * Models one visual-element condition as a Jackson-serialized report node. The variable it applies
 * to and the conditional it refers to are each held twice: as a name string that goes to JSON, and
 * as a resolved object that Jackson ignores and that Java code must set separately. Parameters,
 * alertable states and scopes are kept as wrapper objects in Java, but Jackson reads and writes
 * only their inner lists, under the wrapper's property name. The two flags are stored as nullable
 * Boolean so an absent JSON value stays absent, with primitive accessors for callers.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAbstractConditionalInterface;
import com.ralnoro.bireport.models.rom.iface.conditions.RomVisualElementConditionInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;

import java.util.List;

@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("VisualElement_Condition")
public class RomVisualElementCondition extends RomReportElement implements RomVisualElementConditionInterface, RomInternallyReferringInterface
{

	public static final String ElementName = "VisualElement_Condition";

/////////////////////////////////////////////////////////////////////////  
// Fields

    @TypescriptReference ( by="byName", relation="applyToVariable" )
	@JsonProperty("applyToVariable")
	private String applyToVariable;
	/**
	 * Resolved counterpart of applyToVariable; it is not serialized, so it is null after a JSON
	 * read until something resolves the name.
	 */
	@TypescriptReference ( by="byObject", relation="applyToVariable" )
    @JsonIgnore
	private RomBusinessItemOrPromptDefinitionInterface applyToVariableObject;
	@JsonProperty
	private String attributeMap;
    /**
     * Hidden from Jackson because the JSON form is the bare list handled by
     * getConditionParameterList and setConditionParameterList.
     */
    @JsonIgnore
	private RomConditionParameters conditionParameters;
    @JsonProperty
	private RomGraphConditionUsage graphConditionUsage;
    /**
     * Same wrapper-versus-list split as conditionParameters, exposed through the alertable-state
     * list accessors.
     */
    @JsonIgnore
	private RomAlertableStates alertableStates;
    @JsonIgnore
	private RomConditionScopes conditionScopes;
    /**
     * Nullable so a missing "nonVisual" in the input is written back as missing rather than as
     * false.
     */
    @JsonProperty("nonVisual")
	private Boolean nonVisual;
    @JsonProperty("hidden")
	private Boolean hidden;
    @TypescriptReference ( by="byName", relation="reference" )
    @JsonProperty
	private String reference;
	@TypescriptReference ( by="byObject", relation="reference" )
    @JsonIgnore
	private RomAbstractConditionalInterface referenceObject;

/////////////////////////////////////////////////////////////////////////  
// Getters and Setters

	@Override
	@TypescriptReference ( by="byName", relation="applyToVariable" )
	@JsonProperty("applyToVariable")
	public String getApplyToVariable() {
		return this.applyToVariable;
	}

	@Override
	@TypescriptReference ( by="byName", relation="applyToVariable" )
	@JsonProperty("applyToVariable")
	public void setApplyToVariable(String value) {
		this.applyToVariable = value;
	}

	@Override
	@TypescriptReference ( by="byObject", relation="applyToVariable" )
	@JsonIgnore
	public RomBusinessItemOrPromptDefinitionInterface getApplyToVariableObject() {
		return this.applyToVariableObject;
	}

	@Override
	@TypescriptReference ( by="byObject", relation="applyToVariable" )
	@JsonIgnore
	public void setApplyToVariableObject(RomBusinessItemOrPromptDefinitionInterface value) {
		this.applyToVariableObject = value;
	}

	@Override
	@JsonProperty
	public String getAttributeMap() {
		return this.attributeMap;
	}

	@Override
	@JsonProperty
	public void setAttributeMap(String value) {
		this.attributeMap = value;
	}

	@Override
	@JsonIgnore
	public boolean isNonVisual() {
		// Converts the stored Boolean through the inherited coerce so Java callers get a
		// primitive; Jackson skips this getter and uses isNonVisualAsBoolean.
		return coerce(this.nonVisual);
	}

	@Override
	@JsonProperty( "nonVisual" )
	public Boolean isNonVisualAsBoolean() {
		// Returns the raw value, possibly null; this is the getter Jackson serializes.
		return this.nonVisual;
	}
	@Override
    @JsonProperty( "nonVisual" )
	public void setNonVisual(Boolean value) {
		this.nonVisual = value;
	}

	@Override
	@JsonIgnore
	public boolean isHidden() {
		return coerce(this.hidden);
	}
	@Override
	@JsonProperty( "hidden" )
	public Boolean isHiddenAsBoolean() {
		return this.hidden;
	}
	@Override
    @JsonProperty( "hidden" )
	public void setHidden(Boolean value) {
		this.hidden = value;
	}

	@Override
	@TypescriptReference ( by="byName", relation="reference" )
	@JsonProperty
	public String getReference() {
		return this.reference;
	}

	@Override
	@TypescriptReference ( by="byName", relation="reference" )
	@JsonProperty
	public void setReference(String value) {
		this.reference = value;
	}

	@Override
	@TypescriptReference ( by="byObject", relation="reference" )
	@JsonIgnore
	public RomAbstractConditionalInterface getReferenceObject() {
		return this.referenceObject;
	}

	@Override
	@TypescriptReference ( by="byObject", relation="reference" )
	@JsonIgnore
	public void setReferenceObject(RomAbstractConditionalInterface value) {
		this.referenceObject = value;
	}

	@Override
	@JsonIgnore
	public RomConditionParameters getConditionParameters() {
		return this.conditionParameters;
	}

	@Override
	@JsonIgnore
	public void setConditionParameters(RomConditionParameters value) {
		this.conditionParameters = value;
	}
	
	/**
	 * Shows the wrapper's list as the "conditionParameters" array; when no wrapper exists the
	 * property is null rather than an empty list.
	 */
	@JsonProperty("conditionParameters")	
	public List<RomConditionParameter> getConditionParameterList() 
	{
		if (this.conditionParameters != null) {
			return this.conditionParameters.getConditionParameterList();
		} else {
			return null;
		}
	}
	
	@JsonProperty("conditionParameters")
	public void setConditionParameterList( List<RomConditionParameter> conditionParameters ) 
	{
		// Creates the wrapper on first use, so deserializing the array needs no prior
		// setConditionParameters call; a later call keeps the wrapper and replaces only its list.
		if (this.conditionParameters == null) {
			this.conditionParameters = new RomConditionParameters();
		}
		this.conditionParameters.setConditionParameterList(conditionParameters);
	}
	
	
	@Override
	@JsonProperty
	public RomGraphConditionUsage getGraphConditionUsage() {
		return this.graphConditionUsage;
	}

	@Override
	@JsonProperty
	public void setGraphConditionUsage(RomGraphConditionUsage value) {
		this.graphConditionUsage = value;
	}

	@Override
	@JsonIgnore
	public RomAlertableStates getAlertableStates() {
		return this.alertableStates;
	}
	@Override
    @JsonIgnore
	public void setAlertableStates(RomAlertableStates value) {
		this.alertableStates = value;
	}
    
	/**
	 * Same pattern as getConditionParameterList: "alertableStates" in JSON is the inner list, or
	 * null when no wrapper was ever set.
	 */
	@JsonProperty("alertableStates")	
	public List<RomAlertableState> getAlertableStateList() 
	{
		if (this.alertableStates != null) {
			return this.alertableStates.getAlertableStateList();
		} else {
			return null;
		}
	}
	
	@JsonProperty("alertableStates")
	public void setAlertableStateList( List<RomAlertableState> alertableStates ) 
	{
		// Creates the wrapper lazily, so the list can be filled from JSON before any wrapper has
		// been set.
		if (this.alertableStates == null) {
			this.alertableStates = new RomAlertableStates();
		}
		this.alertableStates.setAlertableStateList(alertableStates);
	}
    
	@Override
	@JsonIgnore
	public RomConditionScopes getConditionScopes() {
		return this.conditionScopes;
	}
	@Override
    @JsonIgnore
	public void setConditionScopes(RomConditionScopes value) {
		this.conditionScopes = value;
	}
    
	/**
	 * Reads the wrapper's getConditionScopesList; the JSON name "conditionScopes" matches the
	 * ignored wrapper field, so the two never collide in output.
	 */
	@JsonProperty("conditionScopes")	
	public List<RomConditionScopesElementInterface> getConditionScopeList() 
	{
		if (this.conditionScopes != null) {
			return this.conditionScopes.getConditionScopesList();
		} else {
			return null;
		}
	}
	
	@JsonProperty("conditionScopes")
	public void setConditionScopeList( List<RomConditionScopesElementInterface> conditionScopes ) 
	{
		// Creates the wrapper if needed, then replaces its list.
		if (this.conditionScopes == null) {
			this.conditionScopes = new RomConditionScopes();
		}
		this.conditionScopes.setConditionScopesList(conditionScopes);
	}

/////////////////////////////////////////////////////////////////////////  
// constructor

	public RomVisualElementCondition()
	{
		super();
	}
	
	@Override
	public void init()
	{
		// Only delegates; unlike the list containers, this class creates nothing here, so the
		// wrappers stay null until one of their setters runs.
		super.init();
	}

  
}
