/*
 * Models a derived item group element that Jackson writes and reads under the "@element" tag
 * "DerivedItemGroup". It carries a name, a label and a list of member items. The items are held in
 * two forms: plain names and resolved item objects. On output, the "itemList" property is built by
 * getItemsNames, which prefers the resolved objects and falls back to the stored names. On input,
 * "itemList" goes through setItemList and fills only the name list. Both fields are kept out of
 * direct JSON handling, so that getter/setter pair is the only path for the property. init only
 * runs the superclass initialization.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDerivedItemGroupInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use=Id.NAME,include=As.PROPERTY,property="@element")
@JsonTypeName(RomDerivedItemGroup.ElementName)
@SuppressWarnings("serial")
public class RomDerivedItemGroup extends RomItemGroupsItem implements RomDerivedItemGroupInterface, RomUniquelyNamedElementInterface, RomLabeledElementInterface, RomItemGroupsContentInterface, RomInternallyReferringInterface {
	public static final String ElementName = "DerivedItemGroup";
	
	@JsonProperty("name")
	private String name;
	@JsonProperty("label")
	private String label;
	/**
	 * Names exactly as read from JSON or set by code; setting the object list below does not
	 * update this list, so the two can differ.
	 */
	@TypescriptReferenceList(bys="byNames",relation="itemList",purpose="Default")
	@JsonIgnore
	private List<String> itemList;
	/**
	 * Resolved member objects; when this list is non-empty they take precedence over the stored
	 * names on output.
	 */
	@TypescriptReferenceList(bys="byObjects",relation="itemList",purpose="Default")
	@JsonIgnore
	private List<RomBusinessItemOrPromptDefinitionInterface> itemObjectList;
	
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
	@Override
	@JsonProperty("label")
	public String getLabel() {
		return label;
	}
	@Override
	@JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }
	@Override
	public void init() {
		super.init();
	}
	@Override
	@TypescriptIgnore
    @JsonIgnore
	public List<String> getItemList() {
		return itemList;
	}
	@TypescriptReferenceList(bys="byNames",relation="itemList",purpose="Default")
	@JsonProperty("itemList")
	public List<String> getItemsNames() {
	    // Builds a fresh list from the objects, skipping any whose name is null. For example,
	    // three objects named "a", null and "b" give ["a","b"].
	    List<RomBusinessItemOrPromptDefinitionInterface> ds = getItemsObjectList();
	    if (!Utils.isEmpty(ds)) {
	        List<String> names = new ArrayList<String>();
	        for (RomBusinessItemOrPromptDefinitionInterface dd: ds) {
	            String name = dd.getName();
	            if (name != null) {
	                names.add(name);
	            }
	        }
	        return names;
	    }
	    // Reached when the object list is null or empty; returns the stored name list as is, which
	    // may itself be null.
	    return getItemList();
	}
	@Override
	@TypescriptReferenceList(bys="byNames",relation="itemList")
    @JsonProperty("itemList")
	public void setItemList(List<String> itemList) {
		// Stores the caller's list reference and leaves the object list unchanged, so non-empty
		// objects still win on the next output.
		this.itemList = itemList;
	}
	@Override
	@TypescriptReferenceList(bys="byObjects",relation="itemList")
    @JsonIgnore
	public List<RomBusinessItemOrPromptDefinitionInterface> getItemsObjectList() {
		return itemObjectList;
	}
	@Override
	@TypescriptReferenceList(bys="byObjects",relation="itemList")
    @JsonIgnore
	public void setItemsObjectList(List<RomBusinessItemOrPromptDefinitionInterface> itemsDefinitionList) {
		this.itemObjectList = itemsDefinitionList;
	}
}
