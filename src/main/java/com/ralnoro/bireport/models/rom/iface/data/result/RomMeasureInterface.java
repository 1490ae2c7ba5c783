package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>Measure</b> business class.

@see com.ralnoro.bireport.models.rom.data.result.RomMeasure
*/
public interface RomMeasureInterface extends RomOlapVariableInterface,RomNumericResultItemInterface{

	@Override
	public String getCoordinateSpace();

	@Override
	public void setCoordinateSpace(String value);

	public String getCustomCoordinateSpace();

	public void setCustomCoordinateSpace(String value);

	public String getColumn();

	public void setColumn(String value);

	public String getDataType();

	public void setDataType(String value);

	/**
	 * sortDisabled can only be set through the boxed Boolean setter, so null may be passed.
	 */
	public Boolean isSortDisabledAsBoolean();

	public boolean isSortDisabled();

	public void setSortDisabled(Boolean value);

}
