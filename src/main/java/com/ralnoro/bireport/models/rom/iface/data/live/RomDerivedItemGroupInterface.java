package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrPromptDefinitionInterface;

import java.util.List;

/// RomDerivedItemGroup is the report object model (ROM) representation of a live derived item group, comes from the DerivedItemGroup node.
public interface RomDerivedItemGroupInterface {
	/// Refer to XML attribute "name".
	public String getName();
	public void setName(String value);

	/// Refer to XML attribute "label".
	public String getLabel();
	public void setLabel(String value);

	/// Refer to XML attribute "items".
	public List<String> getItemList();
	/**
	 * The item names are string references, while getItemsObjectList holds their embedded objects.
	 */
	public void setItemList(List<String> value);
	/// Contains a list of embedded object which are relevant for expression generation
	/// or a list of objects which can be used for evaluation functions.
	public List<RomBusinessItemOrPromptDefinitionInterface> getItemsObjectList();
	/**
	 * The embedded entries can be business items or prompt definitions.
	 */
	public void setItemsObjectList(List<RomBusinessItemOrPromptDefinitionInterface> value);
}
