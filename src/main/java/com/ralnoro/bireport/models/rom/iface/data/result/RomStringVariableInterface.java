/*
 * Declares a string variable on top of the relational variable contract: a raw data column, sort
 * settings, presentations and a region map provider.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;

/**
 * Interface with all the methods for the RomStringVariable object
 *
 */
public interface RomStringVariableInterface extends RomAbstractRelationalVariableInterface {
	public String getRawDataColumn();
	public void setRawDataColumn(String rawDataColumn);
	public String getSortOn();
	public void setSortOn(String sortOn);
	/**
	 * The custom sort is kept both as a String and as a RomCustomSort object, through separate
	 * setters that the interface does not link.
	 */
	public String getCustomSort();
	public void setCustomSort(String customSort);
	public RomCustomSort getCustomSortObject();
	public void setCustomSortObject(RomCustomSort customSortObject);
	public RomPresentations getPresentations();
	public void setPresentations(RomPresentations presentations);
	public String getRegionMapProvider();
	public void setRegionMapProvider(String regionMapProvider);
}
