package com.ralnoro.bireport.models.rom.iface.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/** 
This interface contains the attributes and association role names for the <b>AbstractResultColumn</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomAbstractResultColumn
*/
public interface RomAbstractResultColumnInterface extends RomReportElementInterface{

	/**
	 * The JSON property name is "colname". Changing it breaks compatibility with existing JSON.
	 */
	@JsonProperty("colname")
	public String getColumnName();

	public void setColumnName(String value);

	public String getEncoding();

	public void setEncoding(String value);

}
