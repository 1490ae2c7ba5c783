/*
 * Extends the result data contract for data held in a file: a file string, indexed and column
 * header flags, a format variant and an available row count.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>DataFile</b> business class.
*/
public interface RomDataFileInterface extends RomAbstractResultDataInterface{

	public String getFile();

	public void setFile(String value);

	/**
	 * Each flag has a primitive getter, a Boolean getter and only a Boolean setter, so null can be
	 * stored even though isIndexed must return a plain boolean.
	 */
	public boolean isIndexed();

	public Boolean isIndexedAsBoolean();

	public void setIndexed(Boolean value);

	public boolean isColumnHeaders();

	public Boolean isColumnHeadersAsBoolean();

	public void setColumnHeaders(Boolean value);

	public String getFormatVariant();

	public void setFormatVariant(String value);

	public long getAvailableRowCount();

	public Long getAvailableRowCountAsLong();

	public void setAvailableRowCount(long value);

	public void setAvailableRowCount(Long value);

}
