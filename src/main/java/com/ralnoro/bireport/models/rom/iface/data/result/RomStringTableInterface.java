/*
 * Declares a string table element that has a format, a row count and its values held as one
 * String, on top of the object-level element contract.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

/**
 * Interface with all the methods for the RomStringTable object
 *
 */
public interface RomStringTableInterface extends RomAbstractObjectLevelElementInterface {
	public String getFormat();
	public void setFormat(String format);
	/**
	 * Row count has int and nullable Integer getters, with a setter for each form.
	 */
	public int getRowCount();
	public Integer getRowCountAsInteger();
	public void setRowCount(Integer rowCount);
	public void setRowCount(int rowCount);
	public String getValues();
	public void setValues(String values);
}
