/*
 * Models one member of a defined sort order, a string value plus a reference to a variable,
 * written to JSON with an "@element" tag of "DefinedSortMember". The reference is held in two
 * forms that share the relation name "variable". The name is written to JSON under "variable". The
 * RomBusinessItem object is ignored by Jackson. After a JSON read only the name is filled, and the
 * object stays null until setReferenceObject is called.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDefinedSortMemberInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDefinedSortMember.ElementName)
public class RomDefinedSortMember
	extends RomReportElement
	implements RomDefinedSortMemberInterface, RomInternallyReferringInterface {

	public static final String ElementName = "DefinedSortMember";

	@JsonProperty
	private String value;

	/**
	 * Stored under the JSON key "variable" rather than "reference", so the key in documents
	 * differs from the Java field and accessor names.
	 */
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	private String reference;

	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	private RomBusinessItem referenceObject = null;

	@Override
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	public String getReference() {
		return reference;
	}

	@Override
	@TypescriptReference(by = "byName", relation = "variable")
	@JsonProperty("variable")
	public void setReference(String reference) {
		this.reference = reference;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	public RomBusinessItem getReferenceObject() {
		return referenceObject;
	}

	@Override
	@TypescriptReference(by = "byObject", relation = "variable")
	@JsonIgnore
	public void setReferenceObject(RomBusinessItem referenceObject) {
		this.referenceObject = referenceObject;
	}

	@Override
	@JsonProperty
	public String getValue() {
		return this.value;
	}

	@Override
	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public void init() {
		super.init();
	}

}
