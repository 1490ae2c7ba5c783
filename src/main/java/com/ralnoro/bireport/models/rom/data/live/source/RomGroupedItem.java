/*
 * Models a grouped data item: a RomAbstractDataItem carrying a data type, geographic info,
 * grouping parameters, partitions, and by-name links to a grouping and a custom sort. Several
 * Java-side wrappers are kept out of JSON and exposed there in a flatter form: geo info as the
 * "geoInfos" list, and grouping parameters and partitions as bare lists whose setters create the
 * wrapper on demand. Each reference is held twice, as a serialized name and as an ignored resolved
 * object, and the two are set independently, so code that resolves names must fill the object
 * fields itself.
 */
package com.ralnoro.bireport.models.rom.data.live.source;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptCustom;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomPartition;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.source.RomGroupedItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomGroupedItem.ElementName)
@JsonPropertyOrder({ "dataType", "grouping", "customSort", "groupingParameters", "geoInfo" })

@TypescriptCustom(
    overrideNoop = {
       "aggregation",
       "externalReference",
       "usage"
    }
)

public class RomGroupedItem extends RomAbstractDataItem
        implements RomGroupedItemInterface, RomInternallyReferringInterface, RomBusinessItemFolderContentInterface {

    public static final String ElementName = "GroupedItem";

    @JsonProperty("geoInfos")
    private List<RomGeoInfo> geoInfoList;

    @JsonProperty
    private String dataType;

    // Ignored by Jackson; this wrapper reaches JSON only through the groupingParameters list
    // accessors below.
    @JsonIgnore
    private RomGroupingParameters groupingParameters;

    // Name of the grouping as written in JSON; groupingObject is its resolved counterpart and is
    // never derived from this name in this class.
    @TypescriptReference(by = "byName", relation = "grouping")
    @JsonProperty
    private String grouping;
    @TypescriptReference(by = "byObject", relation = "grouping")
    @JsonIgnore
    private RomGrouping groupingObject;

    @TypescriptReference(by = "byName", relation = "customSort")
    @JsonProperty
    private String customSort;
    @TypescriptReference(by = "byObject", relation = "customSort")
    @JsonIgnore
    private RomCustomSort customSortObject;

    // Ignored by Jackson; the "partitions" list accessors read this wrapper and create it when
    // needed.
    @JsonIgnore
    private RomPartitions partitions;

    @Override
    @JsonIgnore
    public RomGeoInfo getGeoInfo() {
        // Returns null when Utils.isEmpty reports the list empty; otherwise it returns only the
        // first entry, so later entries are not reachable through this accessor.
        if (Utils.isEmpty(geoInfoList)) {
            return null;
        }
        return geoInfoList.get(0);
    }

    @Override
    @JsonIgnore
    public void setGeoInfo(RomGeoInfo geoInfo) {
        // Replaces the whole list with a one-element list, so any earlier entries are dropped:
        // with [a, b] stored, setGeoInfo(c) leaves [c]. A null argument yields [null], not an
        // empty list.
        List<RomGeoInfo> tmpList = new ArrayList<>();
        tmpList.add(geoInfo);
        setGeoInfoList(tmpList);
    }

    @Override
    @JsonProperty("geoInfos")
    public List<RomGeoInfo> getGeoInfoList() {
        return geoInfoList;
    }

    @Override
    @JsonProperty("geoInfos")
    public void setGeoInfoList(List<RomGeoInfo> geoInfoList) {
        this.geoInfoList = geoInfoList;
    }

    @Override
    @JsonProperty
    public String getDataType() {
        return dataType;
    }

    @Override
    @JsonProperty
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "grouping")
    @JsonProperty
    public String getGrouping() {
        return grouping;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "grouping")
    @JsonProperty
    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "grouping")
    @JsonIgnore
    public RomGrouping getGroupingObject() {
        return groupingObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "grouping")
    @JsonIgnore
    public void setGroupingObject(RomGrouping groupingObject) {
        this.groupingObject = groupingObject;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "customSort")
    @JsonProperty
    public String getCustomSort() {
        return customSort;
    }

    @Override
    @TypescriptReference(by = "byName", relation = "customSort")
    @JsonProperty
    public void setCustomSort(String customSort) {
        this.customSort = customSort;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "customSort")
    @JsonIgnore
    public RomCustomSort getCustomSortObject() {
        return customSortObject;
    }

    @Override
    @TypescriptReference(by = "byObject", relation = "customSort")
    @JsonIgnore
    public void setCustomSortObject(RomCustomSort customSortObject) {
        this.customSortObject = customSortObject;
    }

    @Override
    @JsonIgnore
    public RomGroupingParameters getGroupingParameters() {
        return groupingParameters;
    }

    @Override
    @JsonIgnore
    public void setGroupingParameters(RomGroupingParameters groupingParameters) {
        this.groupingParameters = groupingParameters;
    }

    @JsonProperty("groupingParameters")
    public List<RomGroupingParameter> getGroupingParameterList() {
        // Returns null when no wrapper exists, rather than an empty list.
        if (groupingParameters != null) {
            return groupingParameters.getGroupingParameterList();
        }

        return null;
    }

    @JsonProperty("groupingParameters")
    public void setGroupingParameterList(List<RomGroupingParameter> groupingParameterList) {
        // Creates the wrapper on first use so deserializing "groupingParameters" works without a
        // prior setGroupingParameters call. An existing wrapper is reused and only its list is
        // replaced.
        if (this.groupingParameters == null) {
            this.groupingParameters = new RomGroupingParameters();
        }

        groupingParameters.setGroupingParameterList(groupingParameterList);
    }

    @Override
    @JsonIgnore
    public RomPartitions getPartitions() {
        return partitions;
    }

    @Override
    @JsonIgnore
    public void setPartitions(RomPartitions partitions) {
        this.partitions = partitions;
    }

    @JsonProperty("partitions")
    public List<RomPartition> getPartitionList() {
        // Follows the same pattern as getGroupingParameterList, returning null when no
        // RomPartitions wrapper has been set or created.
        if (this.partitions != null) {
            return partitions.getPartitionList();
        }

        return null;
    }

    @JsonProperty("partitions")
    public void setPartitionList(List<RomPartition> partitionList) {
        // Lazily creates the RomPartitions wrapper, as setGroupingParameterList does; even a null
        // list creates a wrapper, which then holds null.
        if (this.partitions == null) {
            this.partitions = new RomPartitions();
        }

        this.partitions.setPartitionList(partitionList);
    }

}
