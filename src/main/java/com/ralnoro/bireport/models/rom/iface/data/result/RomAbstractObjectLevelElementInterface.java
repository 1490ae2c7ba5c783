package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/** 
This interface contains the attributes and association role names for the <b>AbstractObjectLevelElement</b> business class.
*/
public interface RomAbstractObjectLevelElementInterface extends RomReportElementInterface {

	public String getContentKey();

	public void setContentKey(String value);

	/**
	 * A boxed form that can be null and a primitive form of the same size. Each is set through its
	 * own overload.
	 */
	public Long getSizeAsLong();

	public long getSize();

	public void setSize(Long sizeIn);

	public void setSize(long value);

}
