/*
 * Models a named group of synthetic items: a list of items, a list of sets, and a root business
 * item held both as a name and as a resolved object. Items, sets and the root name are serialized
 * under "items", "sets" and "root", while the resolved root object stays in memory only. The lists
 * may be null until init runs; init replaces each missing list with an empty one and keeps any
 * existing list. The name is what RomResultDefinition collects when it writes its synthetic item
 * names.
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
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomReferenceValueContentsInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomSyntheticItemsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("SyntheticItems")
public class RomSyntheticItems extends RomReportElement
		implements RomSyntheticItemsInterface, RomUniquelyNamedElementInterface,
				RomBusinessItemsContentInterface, RomReferenceValueContentsInterface,
				RomInternallyReferringInterface {
	public static final String ElementName = "SyntheticItems";

	/**
	 * A null name is skipped when RomResultDefinition builds its name list, so unnamed groups drop
	 * out of that JSON output.
	 */
	@JsonProperty("name")
	private String name;
	@Override
	@JsonProperty("name")
	public String getName() {
		return name;
	}
	@Override
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}
	

	@JsonProperty("items")
	private List<RomItem> itemList;
	@Override
	@JsonProperty("items")
	public List<RomItem> getItemList() {
		return itemList;
	}
	@Override
	@JsonProperty("items")
	public void setItemList(List<RomItem> itemList) {
		this.itemList = itemList;
	}
	

	@JsonProperty("sets")
	private List<RomSet> setList;
	@Override
	@JsonProperty("sets")
	public List<RomSet> getSetList() {
		return setList;
	}
	@Override
	@JsonProperty("sets")
	public void setSetList(List<RomSet> setList) {
		this.setList = setList;
	}
	
	
	
	@TypescriptReference(by = "byName", relation = "root", purpose = "Reference")
	@JsonProperty("root") @Override
	public String getRoot() {
		return root;
	}
	@TypescriptReference(by = "byName", relation = "root", purpose = "Reference")
	@JsonProperty("root") @Override
	public void setRoot(String root) {
		this.root = root;
	}
	/**
	 * The name form of the root reference; unlike rootObject, it is written to JSON.
	 */
	@TypescriptReference(by = "byName", relation = "root", purpose = "Reference")
	@JsonProperty private String root;
	
	/**
	 * The resolved root, which is not serialized and is not updated by setRoot, so it can disagree
	 * with the name.
	 */
	@TypescriptReference(by = "byObject", relation = "root", purpose = "Reference")
	@JsonIgnore
	private RomBusinessItem rootObject;
	@TypescriptReference(by = "byObject", relation = "root", purpose = "Reference")
	@JsonIgnore @Override
	public RomBusinessItem getRootObject() {
		return rootObject;
	}
	@TypescriptReference(by = "byObject", relation = "root", purpose = "Reference")
	@JsonIgnore @Override
	public void setRootObject(RomBusinessItem rootObject) {
		this.rootObject = rootObject;
	}
	
	/**
	 * Creates only the lists that are missing, so calling it after deserialization keeps any
	 * parsed items and sets, and calling it twice changes nothing.
	 */
	@Override
	public void init() {
		super.init();
		
		if (itemList == null) {
			itemList = new ArrayList<RomItem>();
		}
		if (setList == null) {
			setList = new ArrayList<RomSet>();
		}
	}
}
