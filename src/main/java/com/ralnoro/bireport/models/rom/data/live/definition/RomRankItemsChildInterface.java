/*
 * Marker type for the entries of a rank item list. When reading a list of this type, Jackson maps
 * "@element" "RankItem" to RomRankItem and "DetailRankItem" to RomDetailRankItem.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes({
                      @JsonSubTypes.Type(value = RomRankItem.class, name = RomRankItem.ElementName),
                      @JsonSubTypes.Type(value = RomDetailRankItem.class, name = "DetailRankItem")
})
public interface RomRankItemsChildInterface extends RomReportElementInterface {
}
