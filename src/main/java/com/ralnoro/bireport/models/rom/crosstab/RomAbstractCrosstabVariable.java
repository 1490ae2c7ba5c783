/*
 * Base for named crosstab variables that point at a data item in two ways: by a name string in
 * variable, which Jackson reads and writes, and by the resolved item in variableObject, which is
 * left out of JSON. Jackson picks the concrete class from the @element property. Setting the name
 * never touches the object, and setting the object never touches the name, so the two stay in step
 * only if callers set both.
 */
package com.ralnoro.bireport.models.rom.crosstab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAbstractCrosstabVariableInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;

@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME,
  include = JsonTypeInfo.As.PROPERTY,
  property = "@element"
)
@JsonSubTypes({
	// Crosstab_Hierarchy in @element builds a RomHierarchy and Crosstab_Measure builds a
	// RomMeasure; any other value has no subtype mapped here.
	@JsonSubTypes.Type(value = RomHierarchy.class, name = "Crosstab_Hierarchy"),
	@JsonSubTypes.Type(value = RomMeasure.class, name = "Crosstab_Measure")
})
@JsonPropertyOrder ( { "name", "variable" } )
public abstract class RomAbstractCrosstabVariable extends RomViewElement implements RomAbstractCrosstabVariableInterface, RomUniquelyNamedElementInterface, RomInternallyReferringInterface
{
	@JsonProperty
	private String name;
	// Marked as the by-name side of the variable relation; variableObject below is the by-object
	// side of the same relation.
	@TypescriptReference( by="byName", relation="variable", purpose="Variable" )
	@JsonProperty
	private String variable;	
	/**
	 * Object reference to the item named by the variable string.
	 * The object is used at runtime and during rendering.
	 */
	@TypescriptReference( by="byObject", relation="variable" )
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface variableObject;
	
	@Override
	@TypescriptReference( by="byName", relation="variable", purpose="Variable" )
	@JsonProperty
	public String getVariable() {
		return variable;
	}
	@Override
	@TypescriptReference( by="byName", relation="variable" )
	@JsonProperty
	public void setVariable(String crosstabVariableValue) {
		this.variable = crosstabVariableValue;
	}
		
	@Override
	@TypescriptReference( by="byObject", relation="variable" )
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getVariableObject() {
		return variableObject;
	}

	@Override
	@TypescriptReference( by="byObject", relation="variable" )
	@JsonIgnore
	public void setVariableObject(final RomBusinessItemOrResultItemInterface variableObject ) {
		this.variableObject = variableObject;
	}	
	@Override
	@JsonProperty
	public String getName() {
		return name;
	}

	@Override
	@JsonProperty
	public void setName(String relationshipName) {
		this.name = relationshipName;
	}
	
	@Override
	public void init()
	{
		super.init ( );
	}	
}
