package com.ralnoro.bireport.models.rom.iface.data.live;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.rom.data.live.RomPrimaryKey;
import com.ralnoro.bireport.models.rom.data.live.RomTextDocument;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;

import java.util.List;

/// RomBasicDataItem is the report object model (ROM) representation of a live basic data item, comes from the Report/Data/Definition/Business_Items/BasicDataItem node.
public interface RomBasicDataItemInterface extends RomAbstractDataItemInterface {
	/// Child node for holding a geo informaton object. This ROM object represents Report/Data/Definition/Business_Items/BasicDataItem/Geoinfo node.
	public RomGeoInfo getGeoInfo();
	/**
	 * The single geo info and the geo info list come from separate nodes and are set apart from
	 * each other.
	 */
	public void setGeoInfo(RomGeoInfo value);
	/// Child node for holding multiple geo information object. This ROM object represents Report/Data/Definition/Business_Items/BasicDataItem/GeoInfo_List node.
	public List<RomGeoInfo> getGeoInfoList();
	/**
	 * Several geo info objects come from the GeoInfo_List node.
	 */
	public void setGeoInfoList(List<RomGeoInfo> value);
	/// Child ROM object for buffering primary keys. This ROM object comes from Report/ Data/Definition/Business_Items/BasicDataItem/PrimaryKey node.
	@TypescriptReference(by = "byObject", relation = "primaryKey")
	public RomPrimaryKey getPrimaryKey();
	/**
	 * Referenced by object as "primaryKey" in the TypeScript model.
	 */
	public void setPrimaryKey(RomPrimaryKey value);
	/// Child node for holding text documents. This ROM object comes from the Report/Data/Definition/Business_Items/BasicDataItem/TextDocument node.
	@TypescriptReference(by = "byObject", relation = "textDocument")
	public RomTextDocument getTextDocument();
	/**
	 * Referenced by object as "textDocument" in the TypeScript model.
	 */
	public void setTextDocument(RomTextDocument value);
	/// Refer to XML attribute "customSort".
	@JsonIgnore
	public String getCustomSort();
	/**
	 * The string form is left out of JSON, and only the custom sort object is serialized.
	 */
	public void setCustomSort(String value);
	/// Child ROM object for buffering custom sorts. This ROM object comes from the Report/Data/Definition/Business_Items/BasicDataItem/ CustomSort node.
	@TypescriptReference(by = "byObject", relation = "customSort")
	public RomCustomSort getCustomSortObject();
	/**
	 * This object form is what reaches JSON, as a by-object reference named "customSort".
	 */
	public void setCustomSortObject(RomCustomSort value);
	/// Refer to XML attribute "innerInterval".
	public String getInnerInterval();
	public void setInnerInterval(String value);
	/// Refer to XML attribute "outerInterval".
	public String getOuterInterval();
	/**
	 * Inner and outer intervals are plain strings taken from their attributes.
	 */
	public void setOuterInterval(String value);
	/// Refer to XML attribute "timeframe".
	@JsonIgnore
	public String getTimeframe();
	/**
	 * The string form is left out of JSON, and the timeframe object below is what gets serialized.
	 */
	public void setTimeframe(String value);
	/// Child ROM object for buffering different timeframes. This ROM object comes from the Report/Data/Definition/Business_Items/BasicDataItem/ Timeframe node.
	@TypescriptReference(by = "byObject", relation = "timeframe")
	public RomTimeframe getTimeframeObject();
	/**
	 * Serialized as a by-object reference named "timeframe".
	 */
	public void setTimeframeObject(RomTimeframe value);
	/// Child ROM object for buffering partitions. Node is Report/Data/Definition/Business_Items/BasicDataItem/Partitions.
	public RomPartitions getPartitions();
	/**
	 * Holds the Partitions child node.
	 */
	public void setPartitions(RomPartitions value);
}
