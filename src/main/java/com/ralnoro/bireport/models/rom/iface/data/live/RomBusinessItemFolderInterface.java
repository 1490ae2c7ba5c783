package com.ralnoro.bireport.models.rom.iface.data.live;

import java.util.List;

/// RomBusinessItemFolder is the report object model (ROM) representation of a live business item fo folder, comes from the Report/Data/Definition/Business_Items/BusinessItemFolder node.
/// This interface supports a tree structure through the ROM API.
public interface RomBusinessItemFolderInterface extends RomBusinessItemFolderContentInterface {
	/// Child node for holding a list of business item folder contents. This ROM object represents Report/Data/Definition/Business_Items/BusinessItemFolder/FolderContent_List node.
	public List<RomBusinessItemFolderContentInterface> getBusinessItemFolderContentList();
	public void setBusinessItemFolderContentList(List<RomBusinessItemFolderContentInterface> value);
	/// Refer to XML attribute "label".
	public String getLabel();
	/**
	 * The label is taken from the XML attribute.
	 */
	public void setLabel(String value);
}
