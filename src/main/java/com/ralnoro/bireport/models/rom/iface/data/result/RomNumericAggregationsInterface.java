package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomDataColumn;

import java.util.List;

/** 
This interface contains the attributes and association role names for the <b>NumericAggregations</b> business class.
*/
public interface RomNumericAggregationsInterface extends RomAbstractResultColumnInterface{

	/**
	 * The data columns nested inside this aggregation result column.
	 */
	public List<RomDataColumn> getDataColumnList();

	public void setDataColumnList(List<RomDataColumn> value);

}
