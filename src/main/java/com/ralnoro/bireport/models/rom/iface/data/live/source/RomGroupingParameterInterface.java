package com.ralnoro.bireport.models.rom.iface.data.live.source;

import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;

/** 
This interface contains the attributes and association role names for the <b>GroupingParameter</b> business class.

@see com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameter
*/
public interface RomGroupingParameterInterface {

	/**
	 * The variable this grouping parameter applies to, given as a string.
	 */
	public String getVariable();

	public void setVariable(String value);

	/**
	 * The parameter as a string; getParameterObject holds the resolved data item for it.
	 */
	public String getParameter();

	public void setParameter(String value);

	public RomAbstractDataItem getParameterObject();

	public void setParameterObject(RomAbstractDataItem value);

}
