/*
 * Has the same indexed, column header, format variant and available row count accessors as the
 * data file contract, but carries a values string instead of a file string.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>Data</b> business class.
*/
public interface RomDataInterface extends RomAbstractResultDataInterface{

	public String getValues();

	public void setValues(String value);

	public boolean isIndexed();

	public Boolean isIndexedAsBoolean();

	public void setIndexed(Boolean value);

	public boolean isColumnHeaders();

	public Boolean isColumnHeadersAsBoolean();

	public void setColumnHeaders(Boolean value);

	public String getFormatVariant();

	public void setFormatVariant(String value);

	/**
	 * Available row count is exposed as long and as Long, with a setter for each, so callers can
	 * store either a number or null.
	 */
	public long getAvailableRowCount();

	public Long getAvailableRowCountAsLong();

	public void setAvailableRowCount(long value);

	public void setAvailableRowCount(Long value);

}
