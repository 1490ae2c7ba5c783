package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>FormattedResultItem</b> business class.
*/
public interface RomFormattedResultItemInterface {

	/**
	 * The format string shared by the formatted result item types.
	 */
	public String getFormat();

	public void setFormat(String value);

}
