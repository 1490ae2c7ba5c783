package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;

import java.util.List;

/// RomCrossEffectInteraction is the report object model (ROM) representation of a live cross effect interaction, comes from the CrossEffectInteraction node.
/// It supports principal a reference to live business items.
public interface RomCrossEffectInteractionInterface {
	/// Refer to XML attribute "name".
	public String getName();
	public void setName(String value);

	/// Refer to XML attribute "label".
	public String getLabel();
	public void setLabel(String value);

	/// Refer to XML attribute "items".
	public List<String> getItemsList();
	/**
	 * The item names are references as strings; the object list below holds the embedded forms of
	 * the same items.
	 */
	public void setItemsList(List<String> value);
	/// Contains a list of embedded object which are relevant for expression generation
	/// or a list of objects which can be used for evaluation functions.
	public List<RomBusinessItemReferentInterface> getItemsObjectList();
	/**
	 * The embedded objects are what expression generation and evaluation use.
	 */
	public void setItemsObjectList(List<RomBusinessItemReferentInterface> value);
}
