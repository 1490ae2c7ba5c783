/*
 * Holds a lookup element of the report model: a property name, an external source string, and a
 * reference to a business item. The reference is kept in two forms, its name and the resolved
 * RomBusinessItem object. Jackson writes and reads the name form together with an "@element" type
 * tag of "Lookup". The object form is excluded from JSON, so after reading it stays null until
 * setReferenceObject is called.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomLookupInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomLookup.ElementName)
public class RomLookup extends RomReportElement implements RomLookupInterface, RomInternallyReferringInterface {

	public RomLookup() {
	}
	public static final String ElementName = "Lookup";
	@JsonProperty
	private String property;
	@JsonProperty
	private String externalSource;
	@TypescriptReference(by="byName", relation="reference")
	@JsonProperty
	private String reference;
	/**
	 * Resolved counterpart of reference, set separately from the name; nothing in this class keeps
	 * the two in step, so changing one leaves the other as it was.
	 */
	@TypescriptReference(by="byObject", relation="reference")
	@JsonIgnore
	private RomBusinessItem referenceObject;
	@Override
	@JsonProperty
	public String getProperty() {
		return property;
	}
	@Override
	@JsonProperty
	public void setProperty(String property) {
		this.property = property;
	}
	@Override
	@TypescriptReference(by="byName", relation="reference")
	@JsonProperty
	public String getReference() {
		return reference;
	}
	@Override
	@TypescriptReference(by="byName", relation="reference")
	@JsonProperty
	public void setReference(String reference) {
		this.reference = reference;
	}
	@Override
	@TypescriptReference(by="byObject", relation="reference")
	@JsonIgnore
	public RomBusinessItem getReferenceObject() {
		return referenceObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="reference")
	@JsonIgnore
	public void setReferenceObject(RomBusinessItem referenceObject) {
		this.referenceObject = referenceObject;
	}
	@Override
	@JsonProperty
	public String getExternalSource() {
		return externalSource;
	}
	@Override
	@JsonProperty
	public void setExternalSource(String externalSource) {
		this.externalSource = externalSource;
	}
	/**
	 * Only delegates to the inherited init; none of the fields here gets a default, so property,
	 * externalSource and reference stay null unless JSON or a setter supplied them.
	 */
	@Override
	public void init() {
		super.init();
	}


}
