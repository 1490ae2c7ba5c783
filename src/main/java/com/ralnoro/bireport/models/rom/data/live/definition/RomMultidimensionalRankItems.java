/*
 * Concrete container for multidimensional rank items, registered as "Multidimensional_RankItems";
 * its item list and init come from RomAbstractMDRankItems.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonTypeName(RomMultidimensionalRankItems.ElementName)
@JsonListCollapse
public class RomMultidimensionalRankItems extends RomAbstractMDRankItems {

	public static final String ElementName = "Multidimensional_RankItems";
	
}
