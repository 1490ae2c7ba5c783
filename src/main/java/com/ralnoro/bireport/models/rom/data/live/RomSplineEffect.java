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
import com.ralnoro.bireport.models.rom.iface.data.live.RomSplineEffectInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomSplineEffect.ElementName)
public class RomSplineEffect extends RomBusinessItem implements RomSplineEffectInterface, RomUniquelyNamedElementInterface, RomLabeledElementInterface, RomBusinessItemFolderContentInterface, RomInternallyReferringInterface, RomBusinessItemReferentInterface {
	public static final String ElementName = "SplineEffect";
	
	/**
	 * Determines the name by which this encoding or group can be identified.
	 * The name should be unique-ish.
	 */
	@JsonProperty("name")
	private String name;
	
	/**
	 * Determines the name by which this encoding or group can be identified.
	 *   The name should be unique-ish.
	 */
	@Override
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	/**
	 * Determines the name by which this encoding or group can be identified.
	 * The name should be unique-ish.
	 */
	@Override
	@JsonProperty("name")
	public void setName(String name) {
		if (name != null) {
			this.setReference(name);
		}
		this.name = name;
	}

	/**
	 * Label String attribute
	 */
	@JsonProperty("label")
	private String label;

	/**
	 * Label String attribute
	 */
	@Override
	@JsonProperty("label")
	public String getLabel() {
		return label;
	}

	/**
	 * Label String attribute
	 */
	@Override
	@JsonProperty("label")
	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * List of names, which are references to ROM entities.  Is used in
	 * combination with marker objects to realize ordered folder.
	 */
	@TypescriptReferenceList(bys = "byNames", relation="itemList", purpose="Default")
	@JsonIgnore
	private List<String> itemsList;
	
	/**
	 * @exclude
	 * Generic name only accessor
	 */
	@Override
	@JsonIgnore
	@TypescriptIgnore
	public List<String> getItemsList() {
		return itemsList;
	}
		

	/**
	 * List of names, which are references to ROM entities.  Is used in
	 * combination with marker objects to realize ordered folder.
	 */
	@TypescriptReferenceList(bys = "byNames", relation = "itemList", purpose="Default")
	@JsonProperty("itemList")
	public List<String> getItemsNames() {
		// Names come from the resolved objects when any exist, and unnamed objects are dropped.
		// Otherwise the stored itemsList is returned as it stands, possibly null. For example,
		// three objects where one has a null name serialize as two names.
		List<RomBusinessItemReferentInterface> ds = getItemsObjectList();
		if (!Utils.isEmpty(ds)) {
			List<String> names = new ArrayList<String>();
			for (RomBusinessItemReferentInterface dd : ds) {
				String name = dd.getName();
				if (name != null) {
					names.add(name);
				}
			}
			return names;
		}
		else {
			return getItemsList();
		}
	}
		

	/**
	 * List of names, which are references to ROM entities.  Is used in
	 * combination with marker objects to realize ordered folder.
	 */
	@Override
	@TypescriptReferenceList(bys = "byNames", relation="itemList")
	@JsonProperty("itemList")	
	public void setItemsList(List<String> itemsList) {
		this.itemsList = itemsList;
	}

	/**
	 * @exclude
	 */
	@TypescriptReferenceList(bys = "byObjects", relation="itemList", purpose="Default")
	@JsonIgnore
	private List<RomBusinessItemReferentInterface> itemsObjectList;

	/**
	 * @exclude
	 */
	@Override
	@TypescriptReferenceList(bys = "byObjects", relation="itemList")
	@JsonIgnore
	public List<RomBusinessItemReferentInterface> getItemsObjectList() {
		return itemsObjectList;
	}
		

	/**
	 * @exclude
	 */
	@Override
	@TypescriptReferenceList(bys = "byObjects", relation="itemList")
	@JsonIgnore
	public void setItemsObjectList(List<RomBusinessItemReferentInterface> itemsDefinitionList) {
		this.itemsObjectList = itemsDefinitionList;
	}


	@Override
	public void init() {
		super.init();
		
	}
	

}
