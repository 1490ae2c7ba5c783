/*
 * Represents a single rank item that points at the business item used for ranking, tagged in JSON
 * as "@element": "RankItem". The reference is held as a serialized name and as a RomBusinessItem
 * object that Jackson ignores. Implementing RomRankItemsChildInterface lets it appear in a
 * RomRankItems list, and RomParentRankItem builds on it by extension.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomRankItemInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomRankItem.ElementName)
public class RomRankItem extends RomAbstractRankItem implements RomRankItemInterface, RomRankItemsChildInterface,
                                                                RomInternallyReferringInterface {

    public final static String ElementName = "RankItem";

    /**
     * Read from and written to JSON. rankByObject is not, so it starts null on every deserialized
     * item and is filled in only by setRankByObject.
     */
    @TypescriptReference(by = "byName", relation = "rankBy")
    @JsonProperty
    private String rankBy;

    @TypescriptReference(by = "byObject", relation = "rankBy")
    @JsonIgnore
    private RomBusinessItem rankByObject = null;

    @TypescriptReference(by = "byName", relation = "rankBy", accessor = "reference")
    @JsonProperty
    @Override public String getRankBy() {
        return rankBy;
    }

    @TypescriptReference(by = "byName", relation = "rankBy", accessor = "reference")
    @JsonProperty
    @Override public void setRankBy(String rankBy) {
        this.rankBy = rankBy;
    }

    @TypescriptReference(by = "byObject", relation = "rankBy")
    @JsonIgnore
    @Override public RomBusinessItem getRankByObject() {
        return rankByObject;
    }

    @TypescriptReference(by = "byObject", relation = "rankBy")
    @JsonIgnore
    @Override public void setRankByObject(RomBusinessItem rankByObject) {
        this.rankByObject = rankByObject;
    }
}
