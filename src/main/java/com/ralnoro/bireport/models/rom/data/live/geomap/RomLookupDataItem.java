/*
 * Models a named data item that points at a lookup, carrying its own name, a property string and
 * the lookup in two forms, a name and a resolved RomBusinessItem. As a RomBusinessItem subclass it
 * can itself be the item another element refers to. JSON carries the name form under the
 * "@element" type "LookupDataItem". The object form is never serialized, so after reading it is
 * null until setLookupObject is called.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomLookupDataItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomLookupDataItem.ElementName)
public class RomLookupDataItem extends RomBusinessItem implements RomBusinessItemsContentInterface, RomBusinessItemReferentInterface, RomLookupDataItemInterface, RomInternallyReferringInterface {

	public RomLookupDataItem() {
	}
	public static final String ElementName = "LookupDataItem";
	@JsonProperty
	private String name;
	@JsonProperty
	private String property;
	/**
	 * Name of the lookup; the field annotations tag this name and the object below with the same
	 * relation and the purpose "Lookup".
	 */
	@TypescriptReference(by="byName", relation="lookup", purpose="Lookup")
	@JsonProperty
	private String lookup;
	/**
	 * Typed as RomBusinessItem, so setLookupObject accepts any business item and performs no check
	 * that it matches the lookup name.
	 */
	@TypescriptReference(by="byObject", relation="lookup", purpose="Lookup")
	@JsonIgnore
	private RomBusinessItem lookupObject;
	@Override
	@JsonProperty
	public String getName() {
		return name;
	}
	@Override
	@JsonProperty
	public void setName(String name) {
		this.name = name;
	}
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
	@TypescriptReference(by="byName", relation="lookup")
	@JsonProperty
	public String getLookup() {
		return lookup;
	}
	@Override
	@TypescriptReference(by="byName", relation="lookup")
	@JsonProperty
	public void setLookup(String lookup) {
		this.lookup = lookup;
	}
	@Override
	@TypescriptReference(by="byObject", relation="lookup")
	@JsonIgnore
	public RomBusinessItem getLookupObject() {
		return lookupObject;
	}
	@Override
	@TypescriptReference(by="byObject", relation="lookup")
	@JsonIgnore
	public void setLookupObject(RomBusinessItem lookupObject) {
		this.lookupObject = lookupObject;
	}
	/**
	 * Only delegates to the inherited init; name, property and lookup keep whatever JSON or the
	 * setters gave them, which is null if nothing did.
	 */
	@Override
	public void init() {
		super.init();
	}


}
