/*
 * Abstract base for OLAP result variables that Jackson resolves by their "@element" tag to a
 * measure or a hierarchy. Each instance holds a label, a variable name and a business-item
 * reference. The reference is kept in two forms: the name is written to JSON as "ref", and the
 * resolved RomBusinessItem object is held outside JSON. The two reference setters are independent,
 * so whoever resolves the name must also set the object.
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
import com.ralnoro.bireport.models.rom.iface.data.result.RomOlapVariableInterface;

/**
 * Java version of the `OlapVariable` ROM element type.
 * 
 * <p>Abstract base of the OLAP result items ({@link RomMeasure} and
 * {@link RomHierarchy}).</p>
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomReportElement}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes({
	// These names are the only "@element" values this base accepts when deserializing. An unlisted
	// tag cannot be mapped to a concrete subclass.
	@JsonSubTypes.Type(value = RomMeasure.class, name = "Result_Measure"),
	@JsonSubTypes.Type(value = RomHierarchy.class, name = "Result_Hierarchy")
})@JsonPropertyOrder({
	"varname",
	"ref",
	"label",
})
public abstract class RomOlapVariable extends RomReportElement
	implements RomOlapVariableInterface, RomBusinessItemOrResultItemInterface, RomInternallyReferringInterface {
	@JsonProperty
	private String label;
	@JsonProperty
	@Override
	public String getLabel() { return label; }
	@JsonProperty
	@Override
	public void setLabel(String label) { this.label = label; }

	@JsonProperty
	private String varname;
	@JsonProperty
	@Override
	public String getVarname() { return varname; }
	@JsonProperty
	@Override
	public void setVarname(String varname) { this.varname = varname; }

	// Not serialized, so it is null after deserialization until it is set explicitly.
	@TypescriptReference(by="byObject", relation="ref")
	@JsonIgnore
	private RomBusinessItem referenceObject;
	// object reference
	@JsonIgnore
	@Override
	@TypescriptReference(by="byObject", relation="ref")
	public RomBusinessItem getReferenceObject() { return referenceObject; }

	// object reference
	@JsonIgnore
	@Override
	@TypescriptReference(by="byObject", relation="ref")
	public void setReferenceObject(RomBusinessItem referenceObject) { this.referenceObject = referenceObject; }
	
	// name reference
	@TypescriptReference(by="byName", relation="ref", accessor="reference")
	@JsonProperty("ref")
	private String reference;
	// Maps the Java name "reference" to the JSON key "ref". That key is the one placed second in
	// @JsonPropertyOrder.
	@JsonProperty("ref")
	@Override
	@TypescriptReference(by="byName", relation="ref", accessor="reference")
	public String getReference() { return reference; }
	@JsonProperty("ref")
	@Override
	@TypescriptReference(by="byName", relation="ref", accessor="reference")
	public void setReference(String reference) { this.reference = reference; }

	// Only delegates to the parent's initialization. No field of this class is defaulted here.
	@Override
	public void init() {
		super.init();
	}

}
