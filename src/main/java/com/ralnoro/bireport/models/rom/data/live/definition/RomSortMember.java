/*
 * Models a sort member: a value string plus a reference to a business item, kept both as a name
 * and as a resolved object. Only the value and the reference name go to JSON, under the type
 * "SortMember". The resolved object and the tuple string list live only in memory and are null
 * after deserializing. Setting the name neither resolves nor clears the object, so code that
 * changes one must also set the other for them to agree.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomSortMemberInterface;

import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("SortMember")
public class RomSortMember extends RomReportElement
		implements RomSortMemberInterface, RomInternallyReferringInterface {
	public static final String ElementName = "SortMember";

	@JsonProperty
	private String value;
	@Override
	@JsonProperty
	public String getValue() {
		return value;
	}
	@Override
	@JsonProperty
	public void setValue(String value) {
		this.value = value;
	}
	
	@TypescriptReference(by="byName", relation="reference", accessor="reference")
	@JsonProperty
	private String reference;
	@Override
	@TypescriptReference(by="byName", relation="reference", accessor="reference")
	@JsonProperty
	public String getReference() {
		return reference;
	}
	@Override
	@TypescriptReference(by="byName", relation="reference", accessor="reference")
	@JsonProperty
	public void setReference(String reference) {
		this.reference = reference;
	}
	
	
	/**
	 * Null until something resolves the reference name and sets it; it is never serialized.
	 */
	@TypescriptReference(by="byObject", relation="reference", accessor="reference")
	@JsonIgnore
	private RomBusinessItem referenceObject = null;	
	@Override
	@TypescriptReference(by="byObject", relation="reference", accessor="reference")
	@JsonIgnore
	public RomBusinessItem getReferenceObject() {
		return referenceObject;
	}	
	@Override
	@TypescriptReference(by="byObject", relation="reference", accessor="reference")
	@JsonIgnore
	public void setReferenceObject(RomBusinessItem referenceObject) {
		this.referenceObject = referenceObject;
	}
	
	
	/**
	 * A memory-only list that JSON ignores. The setter stores the given list itself, so later
	 * changes to that list show through the getter.
	 */
	@JsonIgnore
	private List<String> tupleStringList = null;
	@JsonIgnore
	public void setTupleStringList(List<String> strs) {
		this.tupleStringList = strs;
	}
	@JsonIgnore
	public List<String> getTupleStringList() {
		return tupleStringList;
	}
	
	
	/**
	 * Adds no setup beyond the parent's.
	 */
	@Override
	public void init() {
		super.init();
	}
}
