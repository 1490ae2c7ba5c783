package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>AbstractResultData</b> business class.
*/
public interface RomAbstractResultDataInterface extends RomAbstractObjectLevelElementInterface {

	public String getFormat();

	public void setFormat(String value);

	/**
	 * The row count is offered both as a primitive long and as a nullable Long.
	 */
	public long getRowCount();

	public Long getRowCountAsLong();

	public void setRowCount(long value);

	public void setRowCount(Long value);

	/**
	 * The grand-total flag can only be set through the boxed Boolean setter, so a null can be
	 * passed.
	 */
	public boolean isGrandTotal();

	public Boolean isGrandTotalAsBoolean();

	public void setGrandTotal(Boolean value);

	public String getDataLayout();

	public void setDataLayout(String value);

}
