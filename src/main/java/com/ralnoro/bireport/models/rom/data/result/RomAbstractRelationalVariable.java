/*
 * Base for relational result variables, read from JSON as StringVariable or NumericVariable
 * depending on the "@element" property. It carries a variable name, a column, a label, an external
 * reference written as "xref", and a nullable distinct count. It also refers to a business item,
 * held both as a name under "ref" and as a RomBusinessItem object that Jackson ignores. The
 * class-level reference annotation names varname as the accessor by which this variable is
 * referred to by name.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomAbstractRelationalVariableInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="@element")
@JsonSubTypes({
	@JsonSubTypes.Type(value=RomStringVariable.class,name="StringVariable"),	
	@JsonSubTypes.Type(value=RomNumericVariable.class,name="NumericVariable")
	})
@JsonPropertyOrder({"varname","column","ref","xref","label","distinctCount"})

@TypescriptReference(by="byName",relation="SELF",accessor="varname")
public abstract class RomAbstractRelationalVariable extends RomReportElement implements RomAbstractRelationalVariableInterface, RomBusinessItemOrResultItemInterface, RomInternallyReferringInterface {
	
	@JsonProperty
	private String column;
	
	@JsonProperty("xref")
	private String externalReference;
	@JsonProperty
	private String label;
	@JsonProperty
	private String varname;	
	
	// Boxed so that a missing count stays null in JSON. The Long overloads are the ones Jackson
	// uses, while getDistinctCount gives a primitive view through coerce.
	@JsonProperty("distinctCount")
	private Long distinctCount;
	
	@JsonIgnore
	@Override
	public long getDistinctCount() {
		
		return coerce(distinctCount);
	}
	@JsonProperty("distinctCount")
	@Override
	public Long getDistinctCountAsLong() {
		return distinctCount;
	}
	@JsonIgnore
	@Override
	public void setDistinctCount(long distinctCount) {
		this.distinctCount = distinctCount;
	}
	@JsonProperty("distinctCount")
	@Override
	public void setDistinctCount(Long distinctCount) {
		this.distinctCount = distinctCount;
	}
	
	
	// Name side of the ref relation, written to JSON as "ref". setReference does not touch
	// referenceObject, so the two can disagree until both are set.
	@TypescriptReference(by="byName",relation="ref",accessor="reference")
	@JsonProperty("ref")
	private String reference;
	@TypescriptReference(by="byName",relation="ref",accessor="reference")
	@JsonProperty("ref")
	@Override
	public String getReference() {
		return reference;
	}
	@TypescriptReference(by="byName",relation="ref",accessor="reference")
	@JsonProperty("ref")
	@Override
	public void setReference(String reference) {
		this.reference = reference;
	}
	
	// Object side of the ref relation. Jackson skips it, so after reading JSON it is null until
	// setReferenceObject is called.
	@JsonIgnore
	@TypescriptReference(by="byObject",relation="ref")	
	private RomBusinessItem referenceObject;

	
	@Override	
	@JsonIgnore
	@TypescriptReference(by="byObject",relation="ref")
	public RomBusinessItem getReferenceObject() {
		return referenceObject;
	}

	
	@TypescriptReference(by="byObject",relation="ref")
	@JsonIgnore	
	@Override
	public void setReferenceObject(RomBusinessItem referenceObject) {
		this.referenceObject = referenceObject;
	}
	@JsonProperty
	@Override
	public String getLabel() {
		return label;
	}
	@JsonProperty
	@Override
	public void setLabel(String label) {
		this.label = label;
	}
	@JsonProperty
	@Override
	public String getVarname() {
		return varname;
	}
	@JsonProperty
	@Override
	public void setVarname(String varname) {
		this.varname = varname;
	}
	@JsonProperty
	@Override
	public String getColumn() {
		return column;
	}
	@JsonProperty
	@Override
	public void setColumn(String column) {
		this.column = column;
	}
	@JsonProperty("xref")
	@Override
	public String getExternalReference()  {
		return externalReference;
	}
	@JsonProperty("xref")
	@Override
	public void setExternalReference(String externalReference) {
		this.externalReference = externalReference;
	}
	
	@Override
	public void init() {
		super.init();
	}
}
