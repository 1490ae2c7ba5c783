package com.ralnoro.bireport.models.rom.iface.data.result;

import java.util.Date;

/** 
This interface contains the attributes and association role names for the <b>Date</b> business class.
*/
public interface RomDateInterface{

	/**
	 * The generated timestamp is a java.util.Date.
	 */
	public Date getGenerated();

	public void setGenerated(Date value);

}
