/*
 * Models a ROM AppliedFilters element with three filter groups (aggregate, detail and data source
 * subset) and a flag for ignoring data source filters. Jackson writes and reads each group as a
 * plain list of names under its own property, while the wrapper object behind it is reachable only
 * through the JsonIgnore getters and setters. Setting a name list creates the wrapper when it is
 * missing, so deserialization fills the wrappers on demand. Getting a name list returns null when
 * no wrapper exists. The "@element" property carries the type name "AppliedFilters" so polymorphic
 * JSON can pick this class.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters;
import com.ralnoro.bireport.models.rom.iface.data.live.RomAppliedFiltersInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Bean for the ROM element AppliedFilters
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("AppliedFilters")
@SuppressFBWarnings("SE_NO_SERIALVERSIONID")
public class RomAppliedFilters extends RomReportElement
    implements RomAppliedFiltersInterface, RomInternallyReferringInterface {

    /**
     * Same text as the JsonTypeName value, so code can name the element without repeating the
     * literal.
     */
    public static final String ElementName = "AppliedFilters";

    /**
     * Hidden from JSON; its contents travel only as the name list produced by
     * getAggregateFilterList and consumed by setAggregateFilterList.
     */
    @TypescriptReferenceList(collapsed = true, relation = "aggregateFilters", bys = "byNames",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonIgnore
    RomAggregateFilters aggregateFilters;

    /**
     * Object form of the same "aggregateFilters" relation, paired with the name form on the field
     * above. Being transient, Java serialization skips it, and JsonIgnore keeps it out of JSON.
     */
    @TypescriptReferenceList(collapsed = true, relation = "aggregateFilters", bys = "byObjects",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonIgnore
    transient List<BusinessItem> aggregateFiltersList;

    @JsonIgnore
    @TypescriptReferenceList(collapsed = true, relation = "detailFilters", bys = "byNames",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    RomDetailFilters detailFilters;

    @TypescriptReferenceList(collapsed = true, relation = "detailFilters", bys = "byObjects",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonIgnore
    transient List<BusinessItem> detailFiltersList;

    @TypescriptReferenceList(collapsed = true, relation = "dataSourceSubsetFilters", bys = "byNames", accessor = "name",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem")
    @JsonIgnore
    RomDataSourceSubsetFilters dataSourceSubsetFilters;

    @TypescriptReferenceList(collapsed = true, relation = "dataSourceSubsetFilters", bys = "byObjects",
        accessor = "name", collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem")
    @JsonIgnore
    transient List<BusinessItem> dataSourceSubsetFiltersList;

    /**
     * Boxed so that a value missing from the JSON stays null and can be told apart from an
     * explicit false.
     */
    @JsonProperty("ignoreDataSourceFilters")
    private Boolean ignoreDataSourceFilters;

    @Override
    @TypescriptReferenceList(collapsed = true, relation = "aggregateFilters", bys = "byObjects",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonIgnore
    public RomAggregateFilters getAggregateFilters() {
        return aggregateFilters;
    }

    @Override
    @TypescriptReferenceList(collapsed = true, relation = "aggregateFilters", bys = "byObjects",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonIgnore
    public void setAggregateFilters(RomAggregateFilters aggregateFilters) {
        this.aggregateFilters = aggregateFilters;
    }

    @TypescriptReferenceList(collapsed = true, relation = "aggregateFilters", bys = "byNames",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonProperty("aggregateFilters")
    public void setAggregateFilterList(List<String> aggregateFilterList) {
        // Deserialization calls this before any wrapper exists, so one is created here. An
        // existing wrapper is reused and only its name list is replaced. A null list still leaves
        // a wrapper in place, holding null names.
        if (aggregateFilters == null) {
            aggregateFilters = new RomAggregateFilters();
        }
        aggregateFilters.setBusinessItemNameList(aggregateFilterList);
    }

    @TypescriptReferenceList(collapsed = true, relation = "aggregateFilters", bys = "byNames", accessor = "name")
    @JsonProperty("aggregateFilters")
    public List<String> getAggregateFilterList() {
        // With no wrapper set, the JSON property comes out as null rather than an empty list.
        if (aggregateFilters != null) {
            return aggregateFilters.getBusinessItemNameList();
        }
        return null;
    }

    @Override
    @TypescriptReferenceList(collapsed = true, relation = "detailFilters", bys = "byNames",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonIgnore
    public RomDetailFilters getDetailFilters() {
        return detailFilters;
    }

    @Override
    @TypescriptReferenceList(collapsed = true, relation = "detailFilters", bys = "byNames",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonIgnore
    public void setDetailFilters(RomDetailFilters detailFilters) {
        this.detailFilters = detailFilters;
    }

    @TypescriptReferenceList(collapsed = true, relation = "detailFilters", bys = "byObjects",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem", accessor = "name")
    @JsonProperty("detailFilters")
    public void setDetailFilterList(List<String> detailFilterList) {
        // Same lazy creation as for aggregate filters, so a "detailFilters" array in JSON always
        // yields a wrapper.
        if (detailFilters == null) {
            detailFilters = new RomDetailFilters();
        }
        detailFilters.setBusinessItemNameList(detailFilterList);
    }

    @TypescriptReferenceList(collapsed = true, relation = "detailFilters", bys = "byObjects", accessor = "name")
    @JsonProperty("detailFilters")
    public List<String> getDetailFilterList() {
        if (detailFilters != null) {
            return detailFilters.getBusinessItemNameList();
        }
        return null;
    }

    @Override
    @TypescriptReferenceList(collapsed = true, relation = "dataSourceSubsetFilters", bys = "byObjects", accessor = "name",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem")
    @JsonIgnore
    public RomDataSourceSubsetFilters getDataSourceSubsetFilters() {
        return dataSourceSubsetFilters;
    }

    @Override
    @TypescriptReferenceList(collapsed = true, relation = "dataSourceSubsetFilters", bys = "byObjects", accessor = "name")
    @JsonIgnore
    public void setDataSourceSubsetFilters(RomDataSourceSubsetFilters dataSourceSubsetFilters) {
        this.dataSourceSubsetFilters = dataSourceSubsetFilters;
    }

    @TypescriptReferenceList(collapsed = true, relation = "dataSourceSubsetFilters", bys = "byNames", accessor = "name",
        collapsedListMemberClass = "com.ralnoro.bireport.models.rom.data.live.RomBusinessItem")
    @JsonProperty("dataSourceSubsetFilters")
    public List<String> getDataSourceSubsetFilterList() {
        // Null when no subset filters wrapper has been set or deserialized.
        if (dataSourceSubsetFilters != null) {
            return dataSourceSubsetFilters.getBusinessItemNameList();
        }
        return null;
    }

    @TypescriptReferenceList(collapsed = true, relation = "dataSourceSubsetFilters", bys = "byNames", accessor = "name")
    @JsonProperty("dataSourceSubsetFilters")
    public void setDataSourceSubsetFilterList(List<String> dataSourceSubsetFilterList) {
        // Creates the wrapper on first use, so JSON input alone is enough to populate
        // dataSourceSubsetFilters.
        if (dataSourceSubsetFilters == null) {
            dataSourceSubsetFilters = new RomDataSourceSubsetFilters();
        }
        dataSourceSubsetFilters.setBusinessItemNameList(dataSourceSubsetFilterList);
    }

    @Override
    @JsonIgnore
    public boolean isIgnoreDataSourceFilters() {
        // Primitive view for callers. The boxed field goes through the inherited coerce helper
        // instead of being unboxed here.
        return coerce(ignoreDataSourceFilters);
    }

    @Override
    @JsonProperty("ignoreDataSourceFilters")
    public Boolean isIgnoreDataSourceFiltersAsBoolean() {
        // Returns the raw Boolean, so a null read from JSON is written back as null instead of
        // false.
        return ignoreDataSourceFilters;
    }

    @Override
    @JsonProperty("ignoreDataSourceFilters")
    public void setIgnoreDataSourceFilters(Boolean ignoreDataSourceFilters) {
        this.ignoreDataSourceFilters = ignoreDataSourceFilters;
    }

    @Override
    public void init() {
        // Adds no defaults of its own, so the three wrappers stay null until a setter or the JSON
        // name lists create them.
        super.init();
    }
}
