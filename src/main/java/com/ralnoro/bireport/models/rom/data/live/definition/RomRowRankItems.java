/*
 * Adds only the JSON type name "RowRankItems", written in the "@element" property, to its parent;
 * all data and behavior are inherited.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomRowRankItemsInterface;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("RowRankItems")
@JsonListCollapse
public class RomRowRankItems extends RomAbstractMDRankItems
	implements RomRowRankItemsInterface {
	
	public static final String ElementName = "RowRankItems";
}
