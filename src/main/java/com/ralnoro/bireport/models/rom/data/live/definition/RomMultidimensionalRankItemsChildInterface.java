/*
 * Marker type for the elements of a RomAbstractMDRankItems list: it adds no methods, and its type
 * info lets Jackson read each element, by its "@element" name, as either a
 * RomMultidimensionalRankItem or a RomDetailRankItem.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "@element")
@JsonSubTypes({ @Type(value = RomMultidimensionalRankItem.class, name = RomMultidimensionalRankItem.ElementName), 
	@Type(value = RomDetailRankItem.class, name = RomDetailRankItem.ElementName) })
public interface RomMultidimensionalRankItemsChildInterface extends RomReportElementInterface {
	
}
