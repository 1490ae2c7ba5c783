/*
 * Describes a query, marked deprecated, that names a resource and a directive and refers to a
 * report part both by name and by object. It also carries rank items, which are stored in a
 * RomRankItems wrapper. JSON sees that wrapper only as the plain "rankItems" list, through
 * getRankItemList and setRankItemList. Applied-others are not held on this element: their getter
 * returns null and their setter stores nothing.
 */
package com.ralnoro.bireport.models.rom.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedOthers;
import com.ralnoro.bireport.models.rom.data.live.RomBaseAbstractQuery;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomPluggableQueryInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes(
        @JsonSubTypes.Type(value = RomPluggableQuery.class, name = RomPluggableQuery.ElementName)
)
@Deprecated
public class RomPluggableQuery extends RomBaseAbstractQuery implements RomPluggableQueryInterface, RomInternallyReferringInterface {

    public final static String ElementName = "PluggableQuery";

    @JsonProperty
    private String resource;

    @JsonProperty
    private String directive;

    /**
     * Ignored by Jackson; JSON reaches it only through the "rankItems" list accessors below.
     */
    @JsonIgnore
    private RomRankItems rankItems = null;

    /**
     * The name form of the report part reference is written to JSON. reportPartObject holds the
     * object form, which is not serialized and so is null after reading until it is set.
     */
    @TypescriptReference(by = "byName", relation = "reportPart")
    @JsonProperty
    private String reportPart;

    @TypescriptReference(by = "byObject", relation = "reportPart")
    @JsonIgnore
    private RomReportPart reportPartObject;

    @JsonIgnore
    @Override
    public RomAppliedOthers getAppliedOthers() {
        return null;
    }

    @Override
    @JsonIgnore
    public void setAppliedOthers(RomAppliedOthers appliedOthers) {

    }

    @Override
    @JsonProperty
    public String getResource() {
        return resource;
    }

    @Override
    @JsonProperty
    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    @JsonProperty
    public String getDirective() {
        return directive;
    }

    @Override
    @JsonProperty
    public void setDirective(String directive) {
        this.directive = directive;
    }

    /**
     * Adds nothing beyond the inherited initialization, so rankItems stays null until a list is
     * set.
     */
    @Override
    public void init() {
        super.init();
    }

    @Override
    @TypescriptReference(by = "byName", relation = "reportPart")
    @JsonProperty
    public String getReportPart() {
        return reportPart;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "reportPart")
    @JsonProperty
    public void setReportPart(String reportPart) {
        this.reportPart = reportPart;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "reportPart")
    @JsonIgnore
    public RomReportPart getReportPartObject() {
        return reportPartObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "reportPart")
    @JsonIgnore
    public void setReportPartObject(RomReportPart reportPartObject) {
        this.reportPartObject = reportPartObject;
    }

    @Override
    @JsonIgnore
    public RomRankItems getRankItems() {
        return rankItems;
    }

    @Override
    @JsonIgnore
    public void setRankItems(RomRankItems rankItems) {
        this.rankItems = rankItems;
    }

    /**
     * Returns null when no wrapper has been created, otherwise the wrapper's own list.
     */
    @JsonProperty("rankItems")
    public List<RomRankItemsChildInterface> getRankItemList() {
        if (rankItems != null) {
            return rankItems.getRankItemList();
        }
        return null;
    }

    /**
     * Creates the wrapper on the first call, then stores the given list in it, even when that list
     * is null.
     */
    @JsonProperty("rankItems")
    public void setRankItemList(List<RomRankItemsChildInterface> rankItemList) {
        if (rankItems == null) {
            rankItems = new RomRankItems();
        }
        rankItems.setRankItemList(rankItemList);
    }
}
