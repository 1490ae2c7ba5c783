package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>ConstantLevel</b> business class.
*/
public interface RomConstantLevelInterface extends RomAbstractLevelInterface{

	/**
	 * The drillable flag is set through a Boolean, so a null value is possible. The sortOn and
	 * customSort values are plain strings.
	 */
	public String getDataType();

	public void setDataType(String value);

	public boolean isDrillable();

	public Boolean isDrillableAsBoolean();

	public void setDrillable(Boolean value);

	public String getSortOn();

	public void setSortOn(String value);

	public String getCustomSort();

	public void setCustomSort(String value);

}
