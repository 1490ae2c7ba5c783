package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>DrillLevel</b> business class.
*/
public interface RomDrillLevelInterface{

	/**
	 * A drill level carries its own label, level name, format and sort settings. It does not
	 * extend RomAbstractLevelInterface.
	 */
	public String getLabel();

	public void setLabel(String value);

	public String getUniqueLevelName();

	public void setUniqueLevelName(String value);

	public String getFormat();

	public void setFormat(String value);

	public String getSortOn();

	public void setSortOn(String value);

	public String getCustomSort();

	public void setCustomSort(String value);

}
