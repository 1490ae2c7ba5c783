/*
 * Business item that ties several other items together, listing them either by name or as referent
 * objects. It keeps its own name and label, and setting a non-null name also sets the inherited
 * reference. When written, "itemList" comes from getItemsNames, which prefers the names of the
 * object list and falls back to the stored name list. Reading JSON fills only the name list.
 * Resolved objects must be set through setItemsObjectList before they can replace those names in
 * output.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.RomLabeledElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomCrossEffectInteractionInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CrossEffectInteraction")    
public class RomCrossEffectInteraction extends RomBusinessItem 
	implements RomCrossEffectInteractionInterface, RomUniquelyNamedElementInterface, RomLabeledElementInterface,
	RomBusinessItemFolderContentInterface, RomInternallyReferringInterface, RomBusinessItemReferentInterface {

    public static final String ElementName = "CrossEffectInteraction";

    @JsonProperty("name")
	private String name;

	@JsonProperty("label")
	private String label;
    
	/**
	 * Excluded from JSON as a field; "itemList" is read through setItemsList and written through
	 * getItemsNames instead.
	 */
	@JsonIgnore
	@TypescriptReferenceList(purpose="Default", relation="itemList", bys="byNames")
	private List<String> itemsList;

	@JsonIgnore
	@TypescriptReferenceList(relation="itemList", bys={"byObjects"}, purpose="Default")
	private List<RomBusinessItemReferentInterface> itemsObjectList;

	@JsonProperty("name")
	@Override
	public String getName() {
		return name;
	}
	
	@JsonProperty("name")
	@Override
	public void setName(String name) {
		// Setting null leaves the earlier reference in place. For example, after setName("A") then
		// setName(null), getName returns null while getReference still returns "A".
		if (name != null)
			setReference(name);
		this.name = name;
	}
	
	@JsonProperty("label")
	@Override
	public String getLabel() {
		return label;
	}

	@Override
	@JsonProperty("label")
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	@TypescriptIgnore
	@JsonIgnore
	public List<String> getItemsList() {
		return itemsList;
	}

	// Names of the referenced objects when present, otherwise the stored names.
	@TypescriptReferenceList(relation="itemList", bys= {"byNames"}, purpose = "Default")
	@JsonProperty("itemList")
	public List<String> getItemsNames() {
		// Suppose the object list holds three referents, one with a null name. The result then has
		// two names, and the stored name list is ignored.
		List<RomBusinessItemReferentInterface> ds = getItemsObjectList();
		if (! Utils.isEmpty(ds)) {
			List<String> names = new ArrayList<String>();
			for (RomBusinessItemReferentInterface dd : ds) {
				String name = dd.getName();
				if (name != null)
					names.add(name);
			}
			// A new list is built on every call, so changes to it do not reach either stored list.
			return names;
		} else
			return getItemsList();
	}


	@TypescriptReferenceList(relation="itemList", bys= {"byNames"})
	@JsonProperty("itemList")
	@Override
	public void setItemsList(List<String> itemsList) {
		// Does not clear the object list. While that list is non-empty, the names set here are not
		// the ones written to JSON.
		this.itemsList = itemsList;
	}
	
	@Override
	@TypescriptReferenceList(relation="itemList", bys= {"byObjects"})
	@JsonIgnore
	public List<RomBusinessItemReferentInterface> getItemsObjectList() {
		return itemsObjectList;
	}

	@Override
	@TypescriptReferenceList(relation="itemList", bys= {"byObjects"})
	@JsonIgnore
	public void setItemsObjectList(List<RomBusinessItemReferentInterface> itemsDefinitionList) {
		// Stored as given; getItemsNames reads it on the next serialization.
		this.itemsObjectList = itemsDefinitionList;
	}

    @Override
	public void init()
	{
		super.init();
	}
}
