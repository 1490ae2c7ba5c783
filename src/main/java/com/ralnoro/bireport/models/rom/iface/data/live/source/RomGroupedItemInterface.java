/*
 * Declares get/set pairs for a grouped data item: geographic info as one value and as a list, a
 * data type, grouping parameters and partitions. Grouping and custom sort are each offered both as
 * a String and as a typed object. Nothing in this interface links the two forms of a pair, so
 * keeping them consistent is left to implementations.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameters;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>GroupedItem</b> business class.
*/
public interface RomGroupedItemInterface {

	public RomGeoInfo getGeoInfo();

	public void setGeoInfo(RomGeoInfo value);

	public List<RomGeoInfo> getGeoInfoList();

	public void setGeoInfoList(List<RomGeoInfo> value);

	public String getDataType();

	public void setDataType(String value);

	public String getGrouping();

	public void setGrouping(String value);

	/**
	 * Typed counterpart of getGrouping; either one can be set without the other.
	 */
	public RomGrouping getGroupingObject();

	public void setGroupingObject(RomGrouping value);

	public String getCustomSort();

	public void setCustomSort(String value);

	public RomCustomSort getCustomSortObject();

	public void setCustomSortObject(RomCustomSort value);

	public RomGroupingParameters getGroupingParameters();

	public void setGroupingParameters(RomGroupingParameters value);

	public RomPartitions getPartitions();

	public void setPartitions(RomPartitions value);

}
