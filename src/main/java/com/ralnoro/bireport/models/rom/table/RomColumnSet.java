/*
 * Describes a table column set that is bound to a variable in two ways: by name and by object.
 * Only the name is written to JSON as "variable". The object is ignored by Jackson, so after
 * deserialization it stays null until other code sets it. The two fields are independent: setting
 * one never updates the other. Because of this, any code that changes the variable must update
 * both forms to keep them consistent.
 */
package com.ralnoro.bireport.models.rom.table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.iface.table.RomColumnChildInterface;
import com.ralnoro.bireport.models.rom.iface.table.RomColumnSetInterface;

/**
 * The report element for a column set on a table.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomColumnSet.ElementName)
public class RomColumnSet extends RomViewElement implements
		RomColumnSetInterface, RomInternallyReferringInterface,
		RomColumnChildInterface {

	/**
	 * The element name.
	 */
	public static final String ElementName = "Table_ColumnSet";

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	public String getVariable() {
		// Returns the name form only, whatever the object form holds.
		return this.variable;
	}

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	public void setVariable(String variable) {
		// This does not look up or clear variableObject, so the two may no longer match after the
		// call.
		this.variable = variable;
	}

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	public RomBusinessItemOrResultItemInterface getVariableObject() {
		// Is null after JSON reading, because the field is ignored by Jackson.
		return this.variableObject;
	}

	/** {@inheritDoc} */
	@Override
	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	public void setVariableObject(
			RomBusinessItemOrResultItemInterface variableObject) {
		// Does not change the name written to JSON, so the object alone is lost on serialization.
		this.variableObject = variableObject;
	}

	/** {@inheritDoc} */
	@Override
	public void init() {
		// Neither variable field gets a default.
		super.init();
	}

	/**
	 * The variable name associated with the column set.
	 */
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	private String variable;

	/**
	 * The variable object associated with the column set.
	 */
	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	private RomBusinessItemOrResultItemInterface variableObject;

}
