package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>Parameter</b> business class.
*/
public interface RomParameterInterface {

	/**
	 * All parameter attributes are plain strings, including the data type and the contained value.
	 */
	public String getLabel();

	public void setLabel(String value);

	public String getPrompt();

	public void setPrompt(String value);

	public String getDataType();

	public void setDataType(String value);

	public String getContainedValue();

	public void setContainedValue(String value);

	public String getFormat();

	public void setFormat(String value);

}
