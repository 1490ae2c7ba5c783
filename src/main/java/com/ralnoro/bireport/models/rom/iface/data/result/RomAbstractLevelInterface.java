package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomLevelListChildInterface;

/** 
This interface contains the attributes and association role names for the <b>AbstractLevel</b> business class.
*/
public interface RomAbstractLevelInterface extends RomLevelListChildInterface{

	/**
	 * The format, label, unique level name and start member are all plain strings. None of them is
	 * checked here.
	 */
	public String getFormat();

	public void setFormat(String value);

	public String getLabel();

	public void setLabel(String value);

	public String getUniqueLevelName();

	public void setUniqueLevelName(String value);

	public String getStartMember();

	public void setStartMember(String value);

}
