/*
 * Concrete rank-item container for columns, registered as "ColumnRankItems"; it adds no state, so
 * its item list, init and JSON handling all come from RomAbstractMDRankItems.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomColumnRankItemsInterface;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomColumnRankItems.ElementName)
@JsonListCollapse
public class RomColumnRankItems extends RomAbstractMDRankItems implements
		RomColumnRankItemsInterface {

	/**
	 * The parent's subtype table refers to this constant, so changing it changes the JSON name
	 * used when reading and when writing.
	 */
	public static final String ElementName = "ColumnRankItems";
	
}
