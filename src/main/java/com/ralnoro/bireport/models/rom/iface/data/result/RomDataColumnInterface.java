package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/** 
This interface contains the attributes and association role names for the <b>DataColumn</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomDataColumn
*/
public interface RomDataColumnInterface extends RomReportElementInterface{

	/**
	 * The aggregation and data type are held as strings. No allowed values are enforced here.
	 */
	public String getAggregation();

	public void setAggregation(String value);

	public String getDataType();

	public void setDataType(String value);

}
