/*
 * Adds level accessors to RomAbstractLevelInterface: a column and raw data column, a sort target,
 * coordinate space and custom coordinate space, a region map provider, and a custom sort given as
 * a String and as a RomCustomSort.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;

/** 
This interface contains the attributes and association role names for the <b>Level</b> business class.
*/
public interface RomLevelInterface extends RomAbstractLevelInterface{

	public String getColumn();

	public void setColumn(String value);

	public String getRawDataColumn();

	public void setRawDataColumn(String value);

	public String getSortOn();

	public void setSortOn(String value);

	public String getCoordinateSpace();

	public void setCoordinateSpace(String value);

	public String getCustomCoordinateSpace();

	public void setCustomCoordinateSpace(String value);

	public String getCustomSort();

	public void setCustomSort(String value);

	/**
	 * Object form of the custom sort; it is declared separately from the String form and can be
	 * set independently of it.
	 */
	public RomCustomSort getCustomSortObject();

	public void setCustomSortObject(RomCustomSort value);

	public String getRegionMapProvider();

	public void setRegionMapProvider(String value);

}
