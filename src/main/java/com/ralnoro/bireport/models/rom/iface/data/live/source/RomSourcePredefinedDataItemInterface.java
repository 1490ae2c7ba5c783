package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

/** 
This interface contains the attributes and association role names for the <b>SourcePredefinedDataItem</b> business class.
*/
public interface RomSourcePredefinedDataItemInterface {

	/**
	 * The total and calculation settings are held as strings. Their allowed values are not fixed
	 * here.
	 */
	public String getTotal();

	public void setTotal(String value);

	public String getCalculation();

	public void setCalculation(String value);

	/**
	 * The business item that this predefined item is based on.
	 */
	public RomBusinessItem getBaseObject();

	public void setBaseObject(RomBusinessItem value);

}
