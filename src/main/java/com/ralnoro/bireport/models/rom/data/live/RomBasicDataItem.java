/*
 * Abstract data item that adds geo infos, primary key, text document, partitions, custom sort,
 * inner and outer intervals, and timeframe to RomAbstractDataItem. Partitions are held in a
 * wrapper hidden from JSON and exposed as a bare "partitions" list, created on demand by the
 * setter. Custom sort and timeframe each exist as a name, which is serialized, and a resolved
 * object, which is JSON-ignored. The two halves of each pair are separate fields that no code here
 * keeps in step. A single-geo-info view sits over the geo info list, and init adds no defaults.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBasicDataItemInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
public abstract class RomBasicDataItem extends RomAbstractDataItem implements RomBasicDataItemInterface, RomInternallyReferringInterface {

    @Override
    public void init() {
        super.init();
    }

    @JsonProperty("geoInfos")
    private List<RomGeoInfo> geoInfoList;

    @JsonProperty("primaryKey")
    private RomPrimaryKey primaryKey;

    @JsonProperty("textDocument")
    private RomTextDocument textDocument;

    @JsonIgnore
    private RomPartitions partitions;

    
    /**
     * Single-item view: only the first entry is returned, so extra entries are invisible through
     * it.
     */
    @JsonIgnore
    @Override
    public RomGeoInfo getGeoInfo() {
    	// Returns null whenever Utils.isEmpty reports the list empty.
    	if (Utils.isEmpty(geoInfoList)) {
    		return null;
    	}
    	return geoInfoList.get(0);
    }

    @JsonIgnore
    @Override
    public void setGeoInfo(RomGeoInfo geoInfo) {
		// Replaces the whole list rather than editing it. Example: [g1, g2] followed by
		// setGeoInfo(g3) gives [g3]. Passing null gives [null], so getGeoInfo returns null while
		// the list itself is not empty.
		List<RomGeoInfo> list = new ArrayList<>();
		list.add(geoInfo);
		setGeoInfoList(list);
	}
    
    
    @JsonProperty("geoInfos")
    @Override
    public List<RomGeoInfo> getGeoInfoList() {
        return geoInfoList;
    }

    @JsonProperty("geoInfos")
    @Override
    public void setGeoInfoList(List<RomGeoInfo> geoInfoList) {
        this.geoInfoList = geoInfoList;
    }

    @JsonProperty("primaryKey")
    @Override
    public RomPrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    @JsonProperty("primaryKey")
    @Override
    public void setPrimaryKey(RomPrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    @JsonProperty("textDocument")
    @Override
    public RomTextDocument getTextDocument() {
        return textDocument;
    }

    @JsonProperty("textDocument")
    @Override
    public void setTextDocument(RomTextDocument textDocument) {
        this.textDocument = textDocument;
    }

    /**
     * Wrapper hidden from JSON; getPartitionList and setPartitionList carry its contents.
     */
    @JsonIgnore
    @Override
    public RomPartitions getPartitions() {
        return partitions;
    }

    @JsonIgnore
    @Override
    public void setPartitions(RomPartitions partitions) {
        this.partitions = partitions;
    }

    @JsonProperty("partitions")
    public List<RomPartition> getPartitionList() {
        // A missing wrapper makes the "partitions" property null.
        if (partitions != null) {
            return partitions.getPartitionList();
        }
        return null;
    }

    @JsonProperty("partitions")
    public void setPartitionList(List<RomPartition> dataSourceList) {
        // Creates the wrapper on first JSON input, then replaces only its list. The parameter
        // holds partitions despite its name.
        if (partitions == null) {
            partitions = new RomPartitions();
        }
        partitions.setPartitionList(dataSourceList);
    }

    
    /**
     * Serialized name of the custom sort. customSortObject is its resolved counterpart, and
     * setting one never updates the other.
     */
    @TypescriptReference(by="byName", relation="customSort")
    @JsonProperty
    private String customSort = null;
    
    @TypescriptReference(by="byObject", relation="customSort")
    @JsonIgnore
    private RomCustomSort customSortObject = null;

    @Override
    @TypescriptReference(by="byName", relation="customSort")
    @JsonProperty
	public String getCustomSort() {
		return customSort;
	}

    @Override
    @TypescriptReference(by="byName", relation="customSort")
    @JsonProperty
	public void setCustomSort(String customSort) {
		this.customSort = customSort;
	}

    @Override
    @TypescriptReference(by="byObject", relation="customSort")
    @JsonIgnore
	public RomCustomSort getCustomSortObject() {
		return customSortObject;
	}

    @Override
    @TypescriptReference(by="byObject", relation="customSort")
    @JsonIgnore
	public void setCustomSortObject(RomCustomSort customSortObject) {
		this.customSortObject = customSortObject;
	}
	
    /**
     * Both intervals are kept as raw strings; nothing here parses or checks them.
     */
    @JsonProperty
    private String innerInterval;

    @JsonProperty
    private String outerInterval;

	/**
	 * Serialized name of the timeframe. timeframeObject holds the resolved object, filled
	 * separately through setTimeframeObject.
	 */
	@TypescriptReference(by="byName", relation="timeframe")
    @JsonProperty
	private String timeframe;

	@TypescriptReference(by="byObject", relation="timeframe")
	@JsonIgnore
	private RomTimeframe timeframeObject;


    @Override
    @JsonProperty
	public String getInnerInterval() {
		return innerInterval;
	}

    @Override
    @JsonProperty
	public void setInnerInterval(String innerInterval) {
		this.innerInterval = innerInterval;
	}

    @Override
    @JsonProperty
	public String getOuterInterval() {
		return outerInterval;
	}

    @Override
    @JsonProperty
	public void setOuterInterval(String outerInterval) {
		this.outerInterval = outerInterval;
	}

    @Override
	@TypescriptReference(by="byName", relation="timeframe")
    @JsonProperty
	public String getTimeframe() {
		return timeframe;
	}

    @Override
	@TypescriptReference(by="byName", relation="timeframe")
    @JsonProperty
	public void setTimeframe(String timeframe) {
		this.timeframe = timeframe;
	}

    @Override
	@TypescriptReference(by="byObject", relation="timeframe")
	@JsonIgnore
	public RomTimeframe getTimeframeObject() {
		return timeframeObject;
	}

    @Override
	@TypescriptReference(by="byObject", relation="timeframe")
	@JsonIgnore
	public void setTimeframeObject(RomTimeframe timeframeObject) {
		this.timeframeObject = timeframeObject;
	}
}
