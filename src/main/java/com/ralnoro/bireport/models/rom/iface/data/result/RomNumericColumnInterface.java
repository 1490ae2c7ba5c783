package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>NumericColumn</b> business class.
*/
public interface RomNumericColumnInterface extends RomAbstractResultColumnInterface{

	/**
	 * The only member this adds to a result column is the data type.
	 */
	public String getDataType();

	public void setDataType(String value);

}
