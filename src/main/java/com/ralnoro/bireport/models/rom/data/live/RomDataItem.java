/*
 * Defines the concrete "DataItem" element. Its state and behaviour come from RomBasicDataItem;
 * this class adds only the Jackson type name used in the "@element" property and the interfaces it
 * implements.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataItemInterface;

/**
 * The element Name for this class is "DataItem"
 * 
 * 
 */
@JsonTypeInfo(
		use = JsonTypeInfo.Id.NAME,
		include = JsonTypeInfo.As.PROPERTY,
	    property = "@element")
@JsonTypeName("DataItem")
public class RomDataItem extends RomBasicDataItem
			    implements  RomDataItemInterface, 
			    			RomInternallyReferringInterface, 
			    			RomBusinessItemFolderContentInterface
{

	/**
	 * Fixed element name for this class
	 */
	public static final String ElementName = "DataItem";

	/**
	 * Only delegates to the parent; nothing more is set up here.
	 */
	@Override
	public void init() {
		super.init();
	}
	
}
